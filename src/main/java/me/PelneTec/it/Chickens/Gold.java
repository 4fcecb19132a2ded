package me.PelneTec.it.Chickens;

import me.PelneTec.it.Main;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A Gold chicken lays gold ingots instead of its egg, as many as its tier.
 */
public class Gold implements Listener {
	private Main plugin;
	
	public Gold(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onLay(ItemSpawnEvent e) {
		// The name is read at each egg, with & turned into § as the eggs are named.
		int tier = Laying.tierOf(e, plugin.getConfig().getString("PelneTec.Gold").replace("&", "§"));
		if(tier > 0) {
			e.getEntity().setItemStack(new ItemStack(Material.GOLD_INGOT, tier));
		}
	}
}
