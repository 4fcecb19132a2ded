/*
 * Builds one shared 54-slot "Tier-5" upgrade menu and handles clicks in it. When the class loads,
 * a static block reads the plugin's config file once and places a back button plus six upgrade
 * buttons, one per egg kind from Normal to Emerald. The click handler rereads the same file on
 * every click and matches the clicked item against the configured material and title. It then
 * either sends the player back to Menu3's Tier4 menu or trades nine Tier 4 eggs of one kind for
 * one Tier 5 egg. Both handlers recognise the menu by its title alone, so any inventory titled
 * "Tier-5" counts as this menu.
 */
package me.PelneTec.it.Menu;

import java.io.File;
import java.util.Arrays;

import me.PelneTec.it.Utils.ItemUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Menu4 implements Listener {
	
	/**
	 * A single inventory object is shared by every player who opens the menu, so its contents must
	 * not change through clicks or drags.
	 */
	public static Inventory Tier5 = Bukkit.getServer().createInventory(null, 54, "Tier-5");
	static {
		// The path is relative to the server's working directory, and every key read below must
		// exist, since a missing string makes the following replace call throw while the class
		// loads.
		File file = new File("plugins" + File.separator + "PelneTec" + File.separator + "config.yml");
		// Read only once, so the buttons keep the text the file had at class load, while click
		// matches against the file as it is at click time.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Material.getMaterial takes the configured numeric item id, and "&" becomes the "§"
		// colour prefix; the back button's text gets no placeholder replacement.
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Back.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Back.Slot"), cfg.getString("PelneTec.MenuTier.Back.Title").replace("&", "§"), cfg.getString("PelneTec.MenuTier.Back.Lore").replace("&", "§"));
		// For upgrade buttons %tier% in the title becomes "Tier 5" and %backtier% in the lore
		// becomes "Tier 4"; click rebuilds this same replaced title to recognise the button.
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Normal.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Normal.Slot"), cfg.getString("PelneTec.MenuTier.Normal.Title").replace("&", "§").replace("%tier%", "Tier 5"), cfg.getString("PelneTec.MenuTier.Normal.Lore").replace("&", "§").replace("%backtier%", "Tier 4"));
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Coal.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Coal.Slot"), cfg.getString("PelneTec.MenuTier.Coal.Title").replace("&", "§").replace("%tier%", "Tier 5"), cfg.getString("PelneTec.MenuTier.Coal.Lore").replace("&", "§").replace("%backtier%", "Tier 4"));
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Iron.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Iron.Slot"), cfg.getString("PelneTec.MenuTier.Iron.Title").replace("&", "§").replace("%tier%", "Tier 5"), cfg.getString("PelneTec.MenuTier.Iron.Lore").replace("&", "§").replace("%backtier%", "Tier 4"));
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Gold.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Gold.Slot"), cfg.getString("PelneTec.MenuTier.Gold.Title").replace("&", "§").replace("%tier%", "Tier 5"), cfg.getString("PelneTec.MenuTier.Gold.Lore").replace("&", "§").replace("%backtier%", "Tier 4"));
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Diamond.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Diamond.Slot"), cfg.getString("PelneTec.MenuTier.Diamond.Title").replace("&", "§").replace("%tier%", "Tier 5"), cfg.getString("PelneTec.MenuTier.Diamond.Lore").replace("&", "§").replace("%backtier%", "Tier 4"));
		// Slots come from the config, and a button given the same slot as an earlier one replaces
		// it, because setItem overwrites.
		createButton(Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Emerald.Item")), Tier5, cfg.getInt("PelneTec.MenuTier.Emerald.Slot"), cfg.getString("PelneTec.MenuTier.Emerald.Title").replace("&", "§").replace("%tier%", "Tier 5"), cfg.getString("PelneTec.MenuTier.Emerald.Lore").replace("&", "§").replace("%backtier%", "Tier 4"));
	}
	
	/**
	 * Builds an item of the given material with a display name and lore, then puts it into the
	 * slot, overwriting whatever was there.
	 */
	private static void createButton(Material mat, Inventory inv, int slot, String name, String lore) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// The lore is a one-element list, so the configured lore shows as a single line.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}
	
	public void openMenu(Player p) {
		// Every caller gets the same shared inventory, so all viewers see the same buttons.
		p.openInventory(Tier5);
	}
	
	/**
	 * getInventory gives the top inventory, so a drag is cancelled whenever the menu is open, even
	 * if its slots lie only in the player's own inventory.
	 */
	@EventHandler
	public void drag(InventoryDragEvent e) {
		// No drag may put an item into the shared menu either
		if (e.getInventory().getName().equals(Tier5.getName())) {
			e.setCancelled(true);
		}
	}

	/**
	 * Runs for every inventory click on the server, so each check below first tests the top
	 * inventory's title.
	 */
	@EventHandler
	public void click(InventoryClickEvent e) {
		// Read from disk on each click, so messages and titles follow the file's current content.
		File file = new File("plugins" + File.separator + "PelneTec" + File.separator + "config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		// This is the top inventory of the view, so a click in the player's own inventory while
		// the menu is open also counts as a menu click.
		Inventory inv = e.getInventory();
		// Clicks outside the inventory window have no item
		if (clicked == null) {
			return;
		}
		// No click may put an item into the shared menu or take one out of it
		if (inv.getName().equals(Tier5.getName())) {
			e.setCancelled(true);
		}
		
		// A button is matched by both material and title, so a plain item of the same material
		// does not trigger it.
		if (inv.getName().equals(Tier5.getName()) && clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Back.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Back.Title").replace("&", "§"))) {
			e.setCancelled(true);
			// Closing first and then opening Menu3.Tier4 switches the player to the Tier 4 menu;
			// the return skips every upgrade check.
			p.closeInventory();
			p.openInventory(Menu3.Tier4);
			return;
		}
		
		/*		Normal	T4 -> T5		*/
		
		final ItemStack normal = new ItemStack(Material.MONSTER_EGG);
		// The payment is a spawn egg named after the configured Normal name with a green "Tier 4"
		// suffix; its amount of 1 only serves as the pattern for counting.
		ItemUtils.setItemName(normal, cfg.getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 4");
		// A stack of nine makes removeItem take nine matching eggs across as many stacks as
		// needed.
		final ItemStack normalRemove = new ItemStack(Material.MONSTER_EGG, 9);
		ItemUtils.setItemName(normalRemove, cfg.getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 4");
		// The reward carries the same name with a "Tier 5" suffix.
		final ItemStack normalAdd = new ItemStack(Material.MONSTER_EGG, 1);
		ItemUtils.setItemName(normalAdd, cfg.getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 5");
		
		if (inv.getName().equals(Tier5.getName())) {
			if (clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Normal.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Normal.Title").replace("&", "§").replace("%tier%", "Tier 5"))) {
				e.setCancelled(true);

				// containsAtLeast counts matching eggs over all stacks: stacks of 6 and 5 give 11,
				// which passes; removal then leaves 2, and one Tier 5 egg is added.
				if (p.getInventory().containsAtLeast(normal, 9)) {
					p.getInventory().removeItem(normalRemove);
					// What a full inventory cannot take falls at the player's feet, not lost
					for (ItemStack left : p.getInventory().addItem(normalAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					// Resends the inventory to the client so the changed counts show at once.
					p.updateInventory();
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
				} else {
					// With fewer than nine eggs nothing is removed and only the failure message is
					// sent.
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
				}
				// Returning here means one click makes at most one upgrade.
				return;
			}
		}
		
		/*		Coal	T4 -> T5		*/
		
		final ItemStack coal = new ItemStack(Material.MONSTER_EGG);
		// Coal repeats the Normal trade with its own configured name; kinds differ only by display
		// name, since every egg is MONSTER_EGG.
		ItemUtils.setItemName(coal, cfg.getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 4");
		final ItemStack coalRemove = new ItemStack(Material.MONSTER_EGG, 9);
		ItemUtils.setItemName(coalRemove, cfg.getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 4");
		final ItemStack coalAdd = new ItemStack(Material.MONSTER_EGG, 1);
		ItemUtils.setItemName(coalAdd, cfg.getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 5");
		
		if (inv.getName().equals(Tier5.getName())) {
			if (clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Coal.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Coal.Title").replace("&", "§").replace("%tier%", "Tier 5"))) {
				e.setCancelled(true);

				// Nine Coal Tier 4 eggs are needed for one Coal Tier 5 egg, counted over all
				// stacks.
				if (p.getInventory().containsAtLeast(coal, 9)) {
					p.getInventory().removeItem(coalRemove);
					for (ItemStack left : p.getInventory().addItem(coalAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					p.updateInventory();
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
				} else {
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
				}
				return;
			}
		}
				
		
		/*		Iron	T4 -> T5		*/
		
		final ItemStack iron = new ItemStack(Material.MONSTER_EGG);
		// Iron repeats the same nine-for-one trade, keyed by its own config name.
		ItemUtils.setItemName(iron, cfg.getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 4");
		final ItemStack ironRemove = new ItemStack(Material.MONSTER_EGG, 9);
		ItemUtils.setItemName(ironRemove, cfg.getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 4");
		final ItemStack ironAdd = new ItemStack(Material.MONSTER_EGG, 1);
		ItemUtils.setItemName(ironAdd, cfg.getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 5");
		
		if (inv.getName().equals(Tier5.getName())) {
			if (clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Iron.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Iron.Title").replace("&", "§").replace("%tier%", "Tier 5"))) {
				e.setCancelled(true);

				// Stacks of 4, 4 and 1 make nine, so this passes and all three are emptied.
				if (p.getInventory().containsAtLeast(iron, 9)) {
					p.getInventory().removeItem(ironRemove);
					for (ItemStack left : p.getInventory().addItem(ironAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					p.updateInventory();
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
				} else {
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
				}
				return;
			}
		}
				
		
		/*		Gold	T4 -> T5		*/
		
		final ItemStack gold = new ItemStack(Material.MONSTER_EGG);
		// Gold repeats the same nine-for-one trade, keyed by its own config name.
		ItemUtils.setItemName(gold, cfg.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 4");
		final ItemStack goldRemove = new ItemStack(Material.MONSTER_EGG, 9);
		ItemUtils.setItemName(goldRemove, cfg.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 4");
		final ItemStack goldAdd = new ItemStack(Material.MONSTER_EGG, 1);
		ItemUtils.setItemName(goldAdd, cfg.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 5");
		
		if (inv.getName().equals(Tier5.getName())) {
			if (clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Gold.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Gold.Title").replace("&", "§").replace("%tier%", "Tier 5"))) {
				e.setCancelled(true);

				if (p.getInventory().containsAtLeast(gold, 9)) {
					p.getInventory().removeItem(goldRemove);
					for (ItemStack left : p.getInventory().addItem(goldAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					p.updateInventory();
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
				} else {
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
				}
				return;
			}
		}
				
		
		/*		Diamond	T4 -> T5		*/
		
		final ItemStack diamond = new ItemStack(Material.MONSTER_EGG);
		// Diamond repeats the same nine-for-one trade, keyed by its own config name.
		ItemUtils.setItemName(diamond, cfg.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 4");
		final ItemStack diamondRemove = new ItemStack(Material.MONSTER_EGG, 9);
		ItemUtils.setItemName(diamondRemove, cfg.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 4");
		final ItemStack diamondAdd = new ItemStack(Material.MONSTER_EGG, 1);
		ItemUtils.setItemName(diamondAdd, cfg.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 5");
		
		if (inv.getName().equals(Tier5.getName())) {
			if (clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Diamond.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Diamond.Title").replace("&", "§").replace("%tier%", "Tier 5"))) {
				e.setCancelled(true);

				if (p.getInventory().containsAtLeast(diamond, 9)) {
					p.getInventory().removeItem(diamondRemove);
					for (ItemStack left : p.getInventory().addItem(diamondAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					p.updateInventory();
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
				} else {
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
				}
				return;
			}
		}
				
		
		/*		Emerald	T4 -> T5		*/
		
		final ItemStack emerald = new ItemStack(Material.MONSTER_EGG);
		// Emerald repeats the same nine-for-one trade, keyed by its own config name.
		ItemUtils.setItemName(emerald, cfg.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 4");
		final ItemStack emeraldRemove = new ItemStack(Material.MONSTER_EGG, 9);
		ItemUtils.setItemName(emeraldRemove, cfg.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 4");
		final ItemStack emeraldAdd = new ItemStack(Material.MONSTER_EGG, 1);
		ItemUtils.setItemName(emeraldAdd, cfg.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 5");
		
		if (inv.getName().equals(Tier5.getName())) {
			// Checks run in the order of the blocks, so if two buttons shared material and title,
			// the earlier block would handle the click.
			if (clicked.getType() == Material.getMaterial(cfg.getInt("PelneTec.MenuTier.Emerald.Item")) && ItemUtils.isNamedItem(clicked, cfg.getString("PelneTec.MenuTier.Emerald.Title").replace("&", "§").replace("%tier%", "Tier 5"))) {
				e.setCancelled(true);

				if (p.getInventory().containsAtLeast(emerald, 9)) {
					p.getInventory().removeItem(emeraldRemove);
					for (ItemStack left : p.getInventory().addItem(emeraldAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					p.updateInventory();
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
				} else {
					p.sendMessage(cfg.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
				}
				// After the last check, a click on any other item in the menu ends here with no
				// effect, since it was already cancelled.
				return;
			}
		}
	}
}
