package me.PelneTec.it.Chickens;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.ItemSpawnEvent;

/**
 * Shared by the six chicken kinds: finds which tier of a kind laid an egg.
 */
public class Laying {
	
	/**
	 * A laid egg spawns where its chicken stands. Returns N when that chicken is named
	 * "<name> - §2Tier N" (N = 1 to 5, as the eggs and RandomSpawn name them), else 0, as for any
	 * item that is not an egg.
	 */
	public static int tierOf(ItemSpawnEvent e, String name) {
		if(e.getEntity().getItemStack().getType() == Material.EGG) {
			for(Entity ent : e.getEntity().getNearbyEntities(0.5D, 0.5D, 0.5D)) {
				for(int tier = 1; tier <= 5; tier++) {
					if(ent.getType() == EntityType.CHICKEN && (name + " - §2Tier " + tier).equals(ent.getCustomName())) {
						return tier;
					}
				}
			}
		}
		return 0;
	}
}
