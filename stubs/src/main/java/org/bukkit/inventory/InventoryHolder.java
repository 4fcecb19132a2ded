package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: what owns an inventory.
 */
public interface InventoryHolder {
}
