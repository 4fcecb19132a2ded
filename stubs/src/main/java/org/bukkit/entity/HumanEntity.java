package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a human, who clicks inventories.
 */
public class HumanEntity extends LivingEntity {
	public HumanEntity(EntityType type, Location location) {
		super(type, location);
	}
}
