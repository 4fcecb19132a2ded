/*
 * Turns a right click on a block, while holding a "normal" tier item, into a chicken carrying that
 * tier's name. Five event handlers run for every PlayerInteractEvent. Each tests the held item's
 * type id, data value and a right-click-block action, then checks the item's name against
 * "PelneTec.Normal" with its own suffix from Tier 1 to Tier 5. When the name matches, the handler
 * spawns a chicken centred on top of the clicked block, copies the name onto it and removes one
 * item from the hand. Config access through the plugin reference is the only shared state.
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

public class NormalEgg implements Listener {
	
	/**
	 * Gives each handler access to the config, which is read again on every matching step rather
	 * than cached.
	 */
	private Main plugin;

	public NormalEgg(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		// The action test rules out air clicks and left clicks. With RIGHT_CLICK_BLOCK,
		// getClickedBlock() has a block for the spawn location used below.
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The display name is built from "PelneTec.Normal" with "&" replaced by "§" and " -
			// §2Tier 1" appended. A config value of "&fNormal" must match "§fNormal - §2Tier 1".
			// The chicken's custom name below repeats this string and must not drift from it.
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Normal").replace("&", "§")
					+ " - §2Tier 1")) {
				// The spawn point is the clicked block's corner shifted by (0.5, 1.0, 0.5). A
				// block at (-7, 12, 20) gives (-6.5, 13.0, 20.5), the middle of its top face.
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
				// Shows the tier name above the chicken so the tier can be told apart in the
				// world.
				ch.setCustomNameVisible(true);

				// Takes one item from the main-hand stack: 5 becomes 4 and is set back, and 1
				// replaces the hand with null.
				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        // Tests the count stored before the decrement, so a stack that has just dropped
		        // from 2 to 1 keeps its last item.
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}
	
	/**
	 * Same as onRightClick with " - §2Tier 2"; only the suffix in the match and in the chicken's
	 * name differs.
	 */
	@EventHandler
	public void onRightClick2(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Normal").replace("&", "§")
					+ " - §2Tier 2")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 2");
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
	 * The tier 3 handler. Keep its two suffix strings identical, or chickens will get a name the
	 * item did not have.
	 */
	@EventHandler
	public void onRightClick3(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Normal").replace("&", "§")
					+ " - §2Tier 3")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 3");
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
	 * The tier 4 handler, following the same steps.
	 */
	@EventHandler
	public void onRightClick4(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Normal").replace("&", "§")
					+ " - §2Tier 4")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 4");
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
	 * The last normal tier. No loop or table drives the tier numbers, so each tier is its own
	 * copied method.
	 */
	@EventHandler
	public void onRightClick5(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Normal").replace("&", "§")
					+ " - §2Tier 5")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 5");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
		        int amount = itemStack.getAmount();
		        if (amount > 1){
		          itemStack.setAmount(amount - 1);
		          e.getPlayer().getInventory().setItemInHand(itemStack);
		        }
		        // A count below 1 fails both checks and the stack stays as it was.
		        if (amount == 1)
		          e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

}
