package org.bukkit;

import org.bukkit.material.MaterialData;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: only the materials the plug-in and its
 * shipped config name, with their legacy numeric ids.
 */
public enum Material {
	AIR(0), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), STICK(280),
	FEATHER(288), EGG(344), MONSTER_EGG(383), EMERALD(388);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	public MaterialData getNewData(byte raw) {
		return new MaterialData(this, raw);
	}
}
