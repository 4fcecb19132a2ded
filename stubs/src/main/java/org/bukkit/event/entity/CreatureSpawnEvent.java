/*
 * Bukkit's SpawnReason has many more values, such as SPAWNER; this one holds three.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a creature spawns.
 */
public class CreatureSpawnEvent extends Event {
	private final LivingEntity entity;
	private final SpawnReason reason;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
		this.entity = entity;
		this.reason = reason;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	public enum SpawnReason {
		NATURAL, SPAWNER_EGG, CUSTOM
	}
}
