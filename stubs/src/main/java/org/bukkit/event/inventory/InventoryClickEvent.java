package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a click on a slot of an open inventory. It
 * keeps the inventory and the item it was made with, whatever opens later. The slots past the
 * open inventory's are the player's own, from 0; slot -999 is outside the window.
 */
public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory;
	private final ItemStack current;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, Inventory own, int slot) {
		this.who = who;
		this.inventory = inventory;
		if (slot == -999) {
			current = null;
		} else {
			ItemStack item = slot < inventory.getSize() ? inventory.getItem(slot) : own.getItem(slot - inventory.getSize());
			current = item != null ? item : new ItemStack(Material.AIR, 0);
		}
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * The item in the slot clicked; an AIR stack for an empty slot, null outside the window.
	 */
	public ItemStack getCurrentItem() {
		return current;
	}
}
