package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: what an item hides from its tooltip.
 */
public enum ItemFlag {
	HIDE_ENCHANTS
}
