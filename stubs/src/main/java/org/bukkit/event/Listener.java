package org.bukkit.event;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a class whose event handlers are registered.
 */
public interface Listener {
}
