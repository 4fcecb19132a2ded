/*
 * In Bukkit, ItemMeta is an interface whose objects come from the server's item factory; here it
 * is a plain class that anyone can construct.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: an item's display name, lore, flags and
 * unbreakable mark.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public void addItemFlags(ItemFlag... added) {
		for (ItemFlag flag : added) {
			flags.add(flag);
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public boolean isEmpty() {
		return displayName == null && lore == null && flags.isEmpty() && !unbreakable;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMeta)) {
			return false;
		}
		ItemMeta meta = (ItemMeta) other;
		return (displayName == null ? meta.displayName == null : displayName.equals(meta.displayName))
				&& (lore == null ? meta.lore == null : lore.equals(meta.lore)) && flags.equals(meta.flags)
				&& unbreakable == meta.unbreakable;
	}

	@Override
	public int hashCode() {
		return displayName == null ? 0 : displayName.hashCode();
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.flags.addAll(flags);
		copy.unbreakable = unbreakable;
		return copy;
	}

	public class Spigot {
		public void setUnbreakable(boolean value) {
			unbreakable = value;
		}
	}
}
