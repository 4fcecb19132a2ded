/*
 * Spawns a named chicken when a player right-clicks a block while holding an item whose name
 * matches a gold tier. Each of the five handlers receives every PlayerInteractEvent and checks the
 * held item's type id and data value and that a block was right-clicked. It then matches the name
 * built from "PelneTec.Gold" with its own suffix, Tier 1 to Tier 5. A matching handler places a
 * chicken on the block's top face, names it with that string and uses up one item from the hand.
 * The handlers share nothing but the plugin reference used for config reads.
 */
package me.PelneTec.it.Chickens.Eggs;

import me.PelneTec.it.Main;
import me.PelneTec.it.Utils.ItemUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GoldEgg implements Listener {
	
	/**
	 * Read on every event to fetch "PelneTec.Gold", so each click builds the name from the current
	 * config object.
	 */
	private Main plugin;

	public GoldEgg(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		// The type id and data value come from the player's held stack, but the name check below
		// uses e.getItem(). The action test ensures getClickedBlock() returns the block used for
		// spawning.
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The expected name is the "PelneTec.Gold" config value with "&" turned into "§",
			// plus " - §2Tier 1". For example, "&6Gold" gives "§6Gold - §2Tier 1". The chicken
			// gets the same string, so edit both together.
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Gold").replace("&", "§")
					+ " - §2Tier 1")) {
				// The offset of 0.5 on x and z centres the chicken on the block, and 1.0 on y
				// places it on top. A click on the block at (0, 70, 5) spawns it at (0.5, 71.0,
				// 5.5).
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 1");
				ch.setCustomNameVisible(true);

				// One item is consumed per spawn: a stack of 64 is written back as 63, and a
				// single item leaves the hand empty.
				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        // Compares the count read before setAmount, so the two branches never both run for
		        // one click.
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}
	
	/**
	 * Identical to onRightClick except for the " - §2Tier 2" suffix in both the name test and the
	 * chicken name.
	 */
	@EventHandler
	public void onRightClick2(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Gold").replace("&", "§")
					+ " - §2Tier 2")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 2");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	/**
	 * The tier 3 handler. Its suffix string has to stay the same in the match and in
	 * setCustomName.
	 */
	@EventHandler
	public void onRightClick3(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Gold").replace("&", "§")
					+ " - §2Tier 3")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 3");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);			}
		}
	}

	/**
	 * The tier 4 handler, built the same way as the others.
	 */
	@EventHandler
	public void onRightClick4(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Gold").replace("&", "§")
					+ " - §2Tier 4")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 4");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);			}
		}
	}

	/**
	 * The final gold tier handler. The tier numbers are fixed in these five copies, so a sixth
	 * tier needs another copied method.
	 */
	@EventHandler
	public void onRightClick5(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Gold").replace("&", "§")
					+ " - §2Tier 5")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 5");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        // With a saved count of 0 or less, neither branch runs and the hand is left
		        // unchanged.
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);			}
		}
	}

}
