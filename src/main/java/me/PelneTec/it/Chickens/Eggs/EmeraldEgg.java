/*
 * Turns a right click on a block, made while holding an item named for an emerald tier, into a
 * named chicken standing on that block. Five event handlers each receive every
 * PlayerInteractEvent. Each one checks the held item's type id, data value and the click action,
 * then compares the item's name with the "PelneTec.Emerald" config text plus a tier suffix from 1
 * to 5. On a match it spawns a chicken on top of the clicked block, gives it the same name and
 * takes one item from the player's hand. The only shared state is the plugin reference used for
 * config lookups.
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

public class EmeraldEgg implements Listener {

	/**
	 * Used only to read the config on each event; the name text is looked up fresh for every click
	 * rather than stored here.
	 */
	private Main plugin;

	public EmeraldEgg(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		// All three conditions must hold. Requiring RIGHT_CLICK_BLOCK also means the event has a
		// clicked block, which the spawn step below needs.
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Every "&" in the config text becomes "§", so a value of "&aEmerald" must match
			// "§aEmerald - §2Tier 1". The chicken's name is built the same way a few lines down,
			// so change both together.
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§")
					+ " - §2Tier 1")) {
				// The world is found by the clicked block's world name. The offset moves from the
				// block's corner to the centre of its top face, so a block at (10, 64, -3) spawns
				// the chicken at (10.5, 65.0, -2.5).
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(
						plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 1");
				// Keeps the tier name shown above the chicken.
				ch.setCustomNameVisible(true);

				// The stack in the main hand is reduced by one. A count of 3 becomes 2 and is
				// written back, and a count of 1 clears the hand. A count below 1 matches neither
				// branch and is left as it is.
				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
				int amount = itemStack.getAmount();
				if (amount > 1) {
					itemStack.setAmount(amount - 1);
					e.getPlayer().getInventory().setItemInHand(itemStack);
				}
				// Uses the amount saved before the decrement, so a stack just reduced from 2 to 1
				// is not also cleared.
				if (amount == 1)
					e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	/**
	 * Same steps as onRightClick, but " - §2Tier 2" is used for both the match and the chicken
	 * name. The suffixes differ, so the name string built here is never equal to another tier's
	 * string.
	 */
	@EventHandler
	public void onRightClick2(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§")
					+ " - §2Tier 2")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(
						plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 2");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
				int amount = itemStack.getAmount();
				if (amount > 1) {
					itemStack.setAmount(amount - 1);
					e.getPlayer().getInventory().setItemInHand(itemStack);
				}
				if (amount == 1)
					e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	@EventHandler
	public void onRightClick3(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§")
					+ " - §2Tier 3")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(
						plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 3");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
				int amount = itemStack.getAmount();
				if (amount > 1) {
					itemStack.setAmount(amount - 1);
					e.getPlayer().getInventory().setItemInHand(itemStack);
				}
				if (amount == 1)
					e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	@EventHandler
	public void onRightClick4(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§")
					+ " - §2Tier 4")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(
						plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 4");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
				int amount = itemStack.getAmount();
				if (amount > 1) {
					itemStack.setAmount(amount - 1);
					e.getPlayer().getInventory().setItemInHand(itemStack);
				}
				if (amount == 1)
					e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	/**
	 * This is the last tier. A new tier needs a whole copied handler with its own suffix, because
	 * no loop or table drives the tier numbers.
	 */
	@EventHandler
	public void onRightClick5(PlayerInteractEvent e) {
		if (e.getPlayer().getItemInHand().getTypeId() == 383
				&& e.getPlayer().getItemInHand().getData().getData() == 0
				&& e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (ItemUtils.isNamedItem(e.getItem(), plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§")
					+ " - §2Tier 5")) {
				Chicken ch = (Chicken) Bukkit
						.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
						.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);
				ch.setCustomName(
						plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 5");
				ch.setCustomNameVisible(true);

				ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();
				int amount = itemStack.getAmount();
				if (amount > 1) {
					itemStack.setAmount(amount - 1);
					e.getPlayer().getInventory().setItemInHand(itemStack);
				}
				if (amount == 1)
					e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}
}
