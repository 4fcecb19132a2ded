package org.bukkit.enchantments;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: only the enchantment the plug-in uses.
 */
public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment();

	private Enchantment() {
	}
}
