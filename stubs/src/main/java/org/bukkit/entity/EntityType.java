package org.bukkit.entity;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: the kinds of entity the stand-in keeps.
 */
public enum EntityType {
	CHICKEN("Chicken"), DROPPED_ITEM("Item"), PLAYER("Player");

	private final String name;

	private EntityType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
