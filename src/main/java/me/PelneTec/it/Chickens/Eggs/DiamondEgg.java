/*
 * Turns a right-click on a block, made while holding a matching named item, into a named chicken
 * on top of that block, for five tiers of the "PelneTec.Diamond" config entry. Every
 * PlayerInteractEvent reaches all five handlers. Each handler tests the held item's type id, its
 * data value, the action and the item's name, and acts only on its own tier suffix. On a match it
 * spawns the chicken, copies the item's name onto it, keeps the name shown and removes one item
 * from the player's hand.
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

public class DiamondEgg implements Listener {
	/**
	 * Each click reads the config through getConfig() on this reference, not from a value captured
	 * at construction.
	 */
	private Main plugin;

	public DiamondEgg(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		// The expected name is the configured "PelneTec.Diamond" text, with "&" turned into "§"
		// colour codes, followed by " - §2Tier 1". Matching is exact, so editing that config entry
		// stops eggs handed out earlier from being recognised.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 1"))) {
			// Adding (0.5, 1, 0.5) to the block's corner puts the chicken at the centre of the
			// block's top face: a block at (10, 64, -3) gives (10.5, 65, -2.5). The world is
			// looked up by the clicked block's world name, so it resolves to that same world. The
			// cast holds because CHICKEN is the type requested.
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			// The chicken receives the same string the item was matched against, so the entity
			// shows the tier printed on the item.
			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 1");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			// One item is used per spawn. A stack of 3 drops to 2 and is written back to the hand,
			// and a stack of 1 empties the hand. Any other amount leaves the stack as it is.
			int amount = itemStack.getAmount();
			if (amount > 1) {
				itemStack.setAmount(amount - 1);
				e.getPlayer().getInventory().setItemInHand(itemStack);
			}
			if (amount == 1) {
				e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	@EventHandler
	public void onRightClick2(PlayerInteractEvent e) {
		// This is the tier 2 version of the handler above. The five expected names differ only in
		// the final tier digit, so at most one handler in this class acts on a given click.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 2"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 2");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			int amount = itemStack.getAmount();
			if (amount > 1) {
				itemStack.setAmount(amount - 1);
				e.getPlayer().getInventory().setItemInHand(itemStack);
			}
			if (amount == 1) {
				e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	@EventHandler
	public void onRightClick3(PlayerInteractEvent e) {
		// Tier 3 uses the same check, spawn and one-item deduction. The "PelneTec.Diamond" entry
		// must have a value, because replace() is called on it in every condition that gets this
		// far.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 3"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 3");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			int amount = itemStack.getAmount();
			if (amount > 1) {
				itemStack.setAmount(amount - 1);
				e.getPlayer().getInventory().setItemInHand(itemStack);
			}
			if (amount == 1) {
				e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	@EventHandler
	public void onRightClick4(PlayerInteractEvent e) {
		// For tier 4, the && chain short-circuits, so the config is read only after the type id,
		// data value and right-click-on-block tests have passed.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 4"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 4");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			int amount = itemStack.getAmount();
			if (amount > 1) {
				itemStack.setAmount(amount - 1);
				e.getPlayer().getInventory().setItemInHand(itemStack);
			}
			if (amount == 1) {
				e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}

	@EventHandler
	public void onRightClick5(PlayerInteractEvent e) {
		// Tier 5 is the last suffix handled. An item with any other tier, or with no matching
		// name, matches no handler, and this class does nothing with the click.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 5"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 5");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			int amount = itemStack.getAmount();
			if (amount > 1) {
				itemStack.setAmount(amount - 1);
				e.getPlayer().getInventory().setItemInHand(itemStack);
			}
			if (amount == 1) {
				e.getPlayer().getInventory().setItemInHand(null);
			}
		}
	}
}
