package org.bukkit.event.block;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: how a player interacts.
 */
public enum Action {
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
