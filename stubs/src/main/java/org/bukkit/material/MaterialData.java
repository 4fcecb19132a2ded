package org.bukkit.material;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a material with its data value.
 */
public class MaterialData {
	private final Material type;
	private final byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public Material getItemType() {
		return type;
	}

	public byte getData() {
		return data;
	}
}
