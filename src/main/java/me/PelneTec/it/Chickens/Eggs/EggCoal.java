/*
 * Spawns named chickens from right-clicks on blocks, for five tiers built on the "PelneTec.Coal"
 * config entry. All five handlers receive each PlayerInteractEvent. Each handler checks the held
 * item's type id and data value, the right-click-on-block action and the item's name, and responds
 * only to its own tier. The handler that matches spawns a chicken on the clicked block, names it
 * exactly like the item and takes one item from the player's hand.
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

public class EggCoal implements Listener {
	/**
	 * The config is fetched through this reference on every click, so the current value of
	 * "PelneTec.Coal" is used each time.
	 */
	private Main plugin;

	/**
	 * The methods below receive events only once this object has been registered as a listener
	 * with Bukkit's plugin manager.
	 */
	public EggCoal(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		// The expected name is built from the config entry "PelneTec.Coal", with "&" replaced
		// by "§" and " - §2Tier 1" appended. Matching is exact, so changing the config entry
		// leaves eggs handed out before unmatched.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1"))) {
			// The offset centres the chicken on the block and lifts it by one, onto the clicked
			// block's top face: a block whose corner is at (0, 70, 5) yields (0.5, 71, 5.5).
			// Fetching the world by name returns the world of the clicked block. The cast matches
			// the CHICKEN entity type passed in.
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			// Using the matched string as the chicken's name ties the spawned entity to the tier
			// of the item that was used up.
			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			// The amount is read once before either branch. Above 1, one is subtracted and the
			// stack is put back in the hand (5 becomes 4). Exactly 1 clears the hand.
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
		// Tier 2 handler. Because the expected names for the five tiers end in different digits,
		// only one of these handlers can act on a single click.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 2"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 2");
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
		// Tier 3 repeats the same steps. "PelneTec.Coal" needs a value in the config, since
		// replace() is applied to it whenever the earlier tests pass.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 3"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 3");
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
		// For tier 4, the conditions are evaluated left to right with &&, so the config lookup
		// happens only for a right-click on a block with the tested type id and data value.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 4"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 4");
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
		// Tier 5 is the highest suffix this class checks. Any other suffix is ignored by all five
		// handlers, and neither a spawn nor an item deduction happens.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 5"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 5");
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
