package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: numbered slots with a title. Similar items
 * share stacks of up to 64.
 */
public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/**
	 * Air, an empty stack or null empties the slot.
	 */
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	/**
	 * Fills the stacks of similar items, then empty slots. Returns what did not fit, by the index
	 * of the item given.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				ItemStack there = slots[slot];
				if (there != null && there.isSimilar(items[i])) {
					int moved = Math.max(0, Math.min(amount, there.getMaxStackSize() - there.getAmount()));
					there.setAmount(there.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (slots[slot] == null) {
					ItemStack put = items[i].clone();
					put.setAmount(Math.min(amount, put.getMaxStackSize()));
					slots[slot] = put;
					amount -= put.getAmount();
				}
			}
			if (amount > 0) {
				left.put(i, rest(items[i], amount));
			}
		}
		return left;
	}

	/**
	 * Takes each item's amount from the similar stacks. Returns what was not there, by the index
	 * of the item given.
	 */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				ItemStack there = slots[slot];
				if (there != null && there.isSimilar(items[i])) {
					int taken = Math.min(amount, there.getAmount());
					there.setAmount(there.getAmount() - taken);
					setItem(slot, there);
					amount -= taken;
				}
			}
			if (amount > 0) {
				left.put(i, rest(items[i], amount));
			}
		}
		return left;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack there : slots) {
			if (there != null && there.isSimilar(item)) {
				found += there.getAmount();
			}
		}
		return found >= amount;
	}

	private static ItemStack rest(ItemStack item, int amount) {
		ItemStack rest = item.clone();
		rest.setAmount(amount);
		return rest;
	}
}
