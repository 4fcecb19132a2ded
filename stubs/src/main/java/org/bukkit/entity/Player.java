package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for an online player, not the real one: permissions (none at first), the messages
 * sent, the inventory, the one open on top, and the actions a client sends, each firing its
 * event.
 */
public class Player extends HumanEntity {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private PrintStream console;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	public void removePermission(String node) {
		permissions.remove(node.toLowerCase());
	}

	/**
	 * Where each message is also printed as "[name] text"; null prints none.
	 */
	public void setConsole(PrintStream console) {
		this.console = console;
	}

	public void sendMessage(String message) {
		messages.add(message);
		if (console != null) {
			console.println("[" + name + "] " + message);
		}
	}

	public List<String> getMessages() {
		return messages;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void updateInventory() {
		// The stand-in has no client to resend the inventory to.
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/**
	 * The inventory open on top, or null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * The player types a line: a command fires PlayerCommandPreprocessEvent. True when a plug-in
	 * took it.
	 */
	public boolean chat(String line) {
		return line.startsWith("/") && call(new PlayerCommandPreprocessEvent(this, line)).isCancelled();
	}

	/**
	 * Clicks a slot of the view: of the inventory open on top, then of the player's own.
	 */
	public InventoryClickEvent click(int slot) {
		return call(new InventoryClickEvent(this, openInventory, inventory, slot));
	}

	/**
	 * Drags the item on the cursor over slots of the inventory open on top.
	 */
	public InventoryDragEvent drag() {
		return call(new InventoryDragEvent(openInventory));
	}

	public void rightClick(Block block) {
		ItemStack hand = getItemInHand();
		call(new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK, hand.getType() == Material.AIR ? null : hand, block));
	}

	public void rightClick(Entity entity) {
		call(new PlayerInteractEntityEvent(this, entity));
	}

	private <T extends Event> T call(T event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}
}
