package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: an entity that lives.
 */
public class LivingEntity extends Entity {
	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}
}
