/*
 * Uses a right-click on a block with a named item to spawn a matching named chicken, for five
 * tiers derived from the "PelneTec.Iron" config entry. The five handlers all receive every
 * PlayerInteractEvent, and each one checks the held item's type id, data value, action and name
 * against its own tier. When the name matches, the handler places a chicken on the clicked block,
 * gives it the item's name, keeps that name visible and uses up one item from the player's hand.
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

public class EggIron implements Listener {
	/**
	 * Through this reference each click reads "PelneTec.Iron" from the live config rather than
	 * from a copy kept here.
	 */
	private Main plugin;

	/**
	 * The handlers only start receiving events after this listener is registered with Bukkit's
	 * plugin manager.
	 */
	public EggIron(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		// Only right-clicks on a block count, so a clicked block is there for the spawn location.
		// The name is the config entry "PelneTec.Iron" with "&" converted to "§", followed by "
		// - §2Tier 1".
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 1"))) {
			// The block's location is its lower corner, so adding (0.5, 1, 0.5) places the chicken
			// centred on the top face: a block at (-4, 12, 7) gives (-3.5, 13, 7.5). The world is
			// resolved by name to the clicked block's world. The cast to Chicken follows from the
			// requested CHICKEN type.
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			// The chicken's name is the exact string the item had to match, so the entity shows
			// the same tier as the item.
			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 1");
			ch.setCustomNameVisible(true);
			ItemStack itemStack = e.getPlayer().getInventory().getItemInHand();

			// Each spawn costs one item. A stack of 2 becomes 1 and is written back to the hand,
			// and a stack of 1 is removed by setting the hand to null. Other amounts change
			// nothing.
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
		// This is the tier 2 variant. The five expected names end in different tier digits, so at
		// most one handler in this class reacts to a click.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 2"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 2");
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
		// Tier 3 follows the same sequence. The "PelneTec.Iron" entry has to be present in the
		// config, because replace() is called on its value once the earlier tests pass.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 3"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 3");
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
		// For tier 4, && short-circuits, so the config is read only when the type id, data value
		// and action tests have already succeeded.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 4"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName()).spawnEntity(
					e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 4");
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
		// Tier 5 is the last tier checked. An item whose name carries no matching suffix triggers
		// none of the five handlers, and it neither spawns a chicken nor loses an item.
		if ((e.getPlayer().getItemInHand().getTypeId() == 383)
				&& (e.getPlayer().getItemInHand().getData().getData() == 0)
				&& (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				&& (ItemUtils.isNamedItem(e.getItem(),
						this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 5"))) {
			Chicken ch = (Chicken) Bukkit.getWorld(e.getClickedBlock().getLocation().getWorld().getName())
					.spawnEntity(e.getClickedBlock().getLocation().add(0.5D, 1.0D, 0.5D), EntityType.CHICKEN);

			ch.setCustomName(
					this.plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 5");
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
