package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a chicken, which lays eggs where it stands.
 */
public class Chicken extends LivingEntity {
	public Chicken(Location location) {
		super(EntityType.CHICKEN, location);
	}

	/**
	 * Drops an egg at the chicken, firing ItemSpawnEvent, as the game does when a chicken lays.
	 */
	public Item layEgg() {
		return getWorld().dropItem(getLocation(), new ItemStack(Material.EGG, 1));
	}
}
