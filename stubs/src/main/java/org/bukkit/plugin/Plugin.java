package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a loaded plug-in.
 */
public interface Plugin {
	String getName();
}
