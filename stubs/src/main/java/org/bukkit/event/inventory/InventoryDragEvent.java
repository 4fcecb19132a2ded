package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: the item on the cursor dragged over slots of
 * an open inventory.
 */
public class InventoryDragEvent extends Event {
	private final Inventory inventory;

	public InventoryDragEvent(Inventory inventory) {
		this.inventory = inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
