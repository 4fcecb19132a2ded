package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a crafting recipe.
 */
public interface Recipe {
	ItemStack getResult();
}
