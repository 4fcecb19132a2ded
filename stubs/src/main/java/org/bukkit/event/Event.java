package org.bukkit.event;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: something that happened, which a handler may
 * cancel (every event the plug-in handles can be).
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
