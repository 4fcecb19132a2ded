package me.PelneTec.it.Utils;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Display-name helpers. The plugin tells its eggs, chickens and stick apart by name alone.
 */
public class ItemUtils {
	
	public static void setItemName(ItemStack item, String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
	}
	
	/**
	 * True only for an item whose display name is exactly the given one. A null item, such as an
	 * empty hand's, or one without a name, is not named.
	 */
	public static boolean isNamedItem(ItemStack item, String name) {
		return item != null && item.hasItemMeta() && name.equals(item.getItemMeta().getDisplayName());
	}
}
