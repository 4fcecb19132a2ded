package me.PelneTec.it.Specials;

import me.PelneTec.it.Main;
import me.PelneTec.it.Utils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking a chicken with the stick named under "PelneTec.Stick" removes the chicken and
 * gives the player a spawn egg named after it.
 */
public class Stick implements Listener{
	private Main plugin;
	public Stick(Main plugin){
		this.plugin = plugin;
	}
	@EventHandler
	public void onClick(PlayerInteractEntityEvent e)
	{
		if(e.getRightClicked().getType() == EntityType.CHICKEN)
		{
			if(e.getPlayer().getItemInHand().getType() == Material.STICK)
			{
				// Names are compared after "&" becomes "§", so colour codes written in the config
				// match the item's formatted display name.
				if(ItemUtils.isNamedItem(e.getPlayer().getItemInHand(), plugin.getConfig().getString("PelneTec.Stick").replace("&", "§")))
				{
					e.getRightClicked().remove();
					ItemStack uovo = new ItemStack(Material.MONSTER_EGG, 1);
					ItemUtils.setItemName(uovo, e.getRightClicked().getName());
					e.getPlayer().getInventory().addItem(uovo);
					e.getPlayer().updateInventory();
				}
			}
		}
	}

}
