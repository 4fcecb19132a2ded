/*
 * Builds one shared 54-slot chest menu titled "Tier-2" from the plugin's config.yml and handles
 * the events that use it. The static initializer places a Next button and one upgrade button for
 * each egg kind: Normal, Coal, Iron, Gold, Diamond and Emerald. The /upgrade command and openMenu
 * show that same inventory to a player. The drag and click handlers recognize the menu by its
 * title and cancel item movement in it. Clicking an upgrade button trades nine Tier 1 eggs of that
 * kind for one Tier 2 egg, matched by display name, and clicking Next opens Menu2.Tier3.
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
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * All handlers share the static Tier2 inventory, so instances hold no state of their own, and any
 * registered instance handles every player.
 */
public class Menu implements Listener {
	/**
	 * Created when the class loads, so Bukkit.getServer() must already be available by then. A
	 * single inventory object is shown to every player, which is why the handlers cancel any
	 * change to it. Its title is the key both handlers compare to recognize the menu.
	 */
	public static Inventory Tier2 = Bukkit.getServer().createInventory(
			null, 54, "Tier-2");
	static {
		// The relative path resolves against the server's working directory, so the plugins folder
		// must sit there.
		File file = new File(
				"plugins" + File.separator + "PelneTec" + File.separator + "config.yml");
		FileConfiguration fileConfig = YamlConfiguration.loadConfiguration(file);
		
		// Item values are numeric material IDs looked up with Material.getMaterial(int), and '&'
		// colour codes become '§' formatting codes. The Next button substitutes no placeholders,
		// and click() compares its title the same way.
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Next.Item")),
				Tier2, fileConfig.getInt("PelneTec.MenuTier.Next.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Next.Title").replace("&", "§"),
				fileConfig.getString("PelneTec.MenuTier.Next.Lore").replace("&", "§"));
		// For the upgrade buttons, %tier% becomes "Tier 2" in the title and %backtier% becomes
		// "Tier 1" in the lore. For example, a title of "&aUpgrade to %tier%" becomes "§aUpgrade
		// to Tier 2". click() rebuilds exactly this text to recognize the button.
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Normal.Item")),
				Tier2, fileConfig.getInt("PelneTec.MenuTier.Normal.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Normal.Title")
				.replace("&", "§").replace("%tier%", "Tier 2"), 
				fileConfig.getString("PelneTec.MenuTier.Normal.Lore")
				.replace("&", "§").replace("%backtier%", "Tier 1"));
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Coal.Item")),
				Tier2,fileConfig.getInt("PelneTec.MenuTier.Coal.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Coal.Title")
				.replace("&", "§").replace("%tier%", "Tier 2"),
        		fileConfig.getString("PelneTec.MenuTier.Coal.Lore")
        		.replace("&", "§").replace("%backtier%", "Tier 1"));
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Iron.Item")),
				Tier2, fileConfig.getInt("PelneTec.MenuTier.Iron.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Iron.Title")
				.replace("&", "§").replace("%tier%", "Tier 2"),
        		fileConfig.getString("PelneTec.MenuTier.Iron.Lore")
        		.replace("&", "§").replace("%backtier%", "Tier 1"));
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Gold.Item")),
				Tier2, fileConfig.getInt("PelneTec.MenuTier.Gold.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Gold.Title")
				.replace("&", "§").replace("%tier%", "Tier 2"), 
				fileConfig.getString("PelneTec.MenuTier.Gold.Lore")
				.replace("&", "§").replace("%backtier%", "Tier 1"));
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Diamond.Item")),
				Tier2, fileConfig.getInt("PelneTec.MenuTier.Diamond.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Diamond.Title")
				.replace("&", "§").replace("%tier%", "Tier 2"), 
				fileConfig.getString("PelneTec.MenuTier.Diamond.Lore")
				.replace("&", "§").replace("%backtier%", "Tier 1"));
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Emerald.Item")),
				Tier2, fileConfig.getInt("PelneTec.MenuTier.Emerald.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Emerald.Title")
				.replace("&", "§").replace("%tier%", "Tier 2"), 
				fileConfig.getString("PelneTec.MenuTier.Emerald.Lore")
				.replace("&", "§").replace("%backtier%", "Tier 1"));
	}

	/**
	 * Slot must lie in 0 to 53 for this 54-slot menu. A later button given the same slot replaces
	 * an earlier one, so the configured slots need to differ.
	 */
	private static void createButton(Material mat, Inventory inv, int Slot, String name, String lore) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// The whole configured lore string becomes a single lore line.
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		inv.setItem(Slot, item);
	}
	

	/**
	 * Every caller gets the same shared inventory object, not a copy.
	 */
	public void openMenu(Player p) {
		p.openInventory(Tier2);
	}

	/**
	 * Matching by title means any inventory named "Tier-2" is locked the same way.
	 */
	@EventHandler
	public void drag(InventoryDragEvent e) {
		// No drag may put an item into the shared menu either
		if (e.getInventory().getName().equals(Tier2.getName())) {
			e.setCancelled(true);
		}
	}

	/**
	 * The nested else-chain tests the buttons in a fixed order: Next, Normal, Coal, Iron, Gold,
	 * Diamond, Emerald. At most one branch acts. Buttons were built once at class load, but the
	 * config is reread here on every click. An edited title or item therefore stops matching the
	 * displayed buttons until the class loads again.
	 */
	@EventHandler
	public void click(InventoryClickEvent e) {
		File file = new File("plugins" + File.separator + "PelneTec" + File.separator + "config.yml");
	    FileConfiguration fileConfig = YamlConfiguration.loadConfiguration(file);
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();

		// getInventory() is the top inventory of the open view. While the menu is open, the checks
		// below also apply to clicks in the player's own inventory half.
		Inventory inv = e.getInventory();
		// Clicks outside the inventory window have no item
		if (clicked == null) {
			return;
		}
		// No click may put an item into the shared menu or take one out of it
		if (inv.getName().equals(Tier2.getName())) {
			e.setCancelled(true);
		}
		// A button is matched by material and display name only, not by slot.
		if ((inv.getName().equals(Tier2.getName())
				&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Next.Item")))
				&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Next.Title").replace("&", "§")))))
						
		{
			e.setCancelled(true);
			// Closing first ends the current view before the other menu opens.
			p.closeInventory();
			// The Next button switches to Menu2's Tier3 menu.
			p.openInventory(Menu2.Tier3);
		}else{
  		// Upgrading trades nine Tier 1 eggs of a kind for one Tier 2 egg
  		ItemStack Normal = new ItemStack(Material.MONSTER_EGG);
  		// The name must match the egg names exactly, because containsAtLeast compares similar
  		// items, display name included. For example, a PelneTec.Normal value of "&fChicken"
  		// gives "§fChicken - §2Tier 1".
  		ItemUtils.setItemName(Normal, fileConfig.getString("PelneTec.Normal")
  	    		.replace("&", "§") + " - §2Tier 1");
  		// Separate stacks carry the amounts: 9 to remove and 1 to add. The Normal template's own
  		// amount does not matter, because containsAtLeast takes the required count from its second
  		// argument.
  		ItemStack NormalRemove = new ItemStack(Material.MONSTER_EGG, 9);
  		ItemUtils.setItemName(NormalRemove, fileConfig.getString("PelneTec.Normal")
  				.replace("&", "§") + " - §2Tier 1");
  		ItemStack NormalAdd = new ItemStack(Material.MONSTER_EGG, 1);
  		ItemUtils.setItemName(NormalAdd, fileConfig.getString("PelneTec.Normal")
  				.replace("&", "§") + " - §2Tier 2");
  				
  				// Only the Normal button with its title rebuilt as in the static block gets here.
  				// Every other click falls through to the Coal test.
  				if (inv.getName().equals(Tier2.getName())
  				&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Normal.Item")))
  				&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Normal.Title")
  				.replace("&", "§").replace("%tier%", "Tier 2")))) {
  			e.setCancelled(true);
  			// containsAtLeast sums amounts over all similar stacks. For example, 5 eggs in one
  			// slot plus 4 in another count as 9.
  			if (p.getInventory().containsAtLeast(Normal, 9)) {
  				// Removing before adding can free a slot. A player whose inventory is full, with
  				// exactly 9 eggs in one slot, gets that slot back for the Tier 2 egg. With 12
  				// eggs, 3 Tier 1 eggs stay.
  				p.getInventory().removeItem(NormalRemove);
  				// What a full inventory cannot take falls at the player's feet, not lost
  				for (ItemStack left : p.getInventory().addItem(NormalAdd).values()) {
  					p.getWorld().dropItem(p.getLocation(), left);
  				}
  				// Resends the inventory to the client so it shows the traded items at once.
  				p.updateInventory();
  				// Both result messages come from the config, with '&' codes turned into '§'.
  				p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
  			} else {
  				p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
  			}
  		} else {
  			// Each later kind repeats the Normal steps with its own PelneTec.<kind> egg name and
  			// MenuTier.<kind> button. The eggs are built before the test, so every click that
  			// reaches this depth builds them whether or not the button matches.
  			ItemStack Coal = new ItemStack(Material.MONSTER_EGG);
  			ItemUtils.setItemName(Coal, fileConfig.getString("PelneTec.Coal")
  					.replace("&", "§") + " - §2Tier 1");
  			ItemStack CoalRemove = new ItemStack(Material.MONSTER_EGG, 9);
  			ItemUtils.setItemName(CoalRemove,fileConfig.getString("PelneTec.Coal")
  					.replace("&", "§") + " - §2Tier 1");
  			ItemStack CoalAdd = new ItemStack(Material.MONSTER_EGG, 1);
  			ItemUtils.setItemName(CoalAdd, fileConfig.getString("PelneTec.Coal")
  					.replace("&", "§") + " - §2Tier 2");
  			
  			// As in the Normal branch, nine Tier 1 Coal eggs must be present before any are
  			// removed.
  			if (inv.getName().equals(Tier2.getName())
  					&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Coal.Item")))
  					&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Coal.Title")
  					.replace("&", "§").replace("%tier%", "Tier 2")))) {
  				e.setCancelled(true);
  				if (p.getInventory().containsAtLeast(Coal, 9)) {
  					p.getInventory().removeItem(CoalRemove);
  					for (ItemStack left : p.getInventory().addItem(CoalAdd).values()) {
  						p.getWorld().dropItem(p.getLocation(), left);
  					}
  					p.updateInventory();
  					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
  				} else {
  					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
  				}
  			} else {
  				// Iron eggs are named from PelneTec.Iron, so changing that value also changes
  				// which eggs count as Iron.
  				ItemStack Iron = new ItemStack(Material.MONSTER_EGG);
  				ItemUtils.setItemName(Iron, fileConfig.getString("PelneTec.Iron")
  						.replace("&", "§") + " - §2Tier 1");
  				ItemStack IronRemove = new ItemStack(Material.MONSTER_EGG, 9);
  				ItemUtils.setItemName(IronRemove, fileConfig.getString("PelneTec.Iron")
  						.replace("&", "§") + " - §2Tier 1");
  				ItemStack IronAdd = new ItemStack(Material.MONSTER_EGG, 1);
  				ItemUtils.setItemName(IronAdd,fileConfig.getString("PelneTec.Iron")
  						.replace("&", "§") + " - §2Tier 2");
  				
  				if (inv.getName().equals(Tier2.getName())
  						&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Iron.Item")))
  						&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Iron.Title")
  						.replace("&", "§").replace("%tier%", "Tier 2")))) {
  					e.setCancelled(true);
  					if (p.getInventory().containsAtLeast(Iron, 9)) {
  						p.getInventory().removeItem(IronRemove);
  						for (ItemStack left : p.getInventory().addItem(IronAdd).values()) {
  							p.getWorld().dropItem(p.getLocation(), left);
  						}
  						p.updateInventory();
  						p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
  					} else {
  						p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
  					}
  				} else {
  					// Gold follows the same remove-then-add trade with its own names.
  					ItemStack Gold = new ItemStack(Material.MONSTER_EGG);
  					ItemUtils.setItemName(Gold, fileConfig.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 1");
  					ItemStack GoldRemove = new ItemStack(Material.MONSTER_EGG, 9);
  					ItemUtils.setItemName(GoldRemove, fileConfig.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 1");
  					ItemStack GoldAdd = new ItemStack(Material.MONSTER_EGG, 1);
  					ItemUtils.setItemName(GoldAdd, fileConfig.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 2");
  				    
  					if (inv.getName().equals(Tier2.getName())
  							&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Gold.Item")))
  							&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Gold.Title")
  							.replace("&", "§").replace("%tier%", "Tier 2")))) {
  						e.setCancelled(true);
  						if (p.getInventory().containsAtLeast(Gold, 9)) {
  							p.getInventory().removeItem(GoldRemove);
  							for (ItemStack left : p.getInventory().addItem(GoldAdd).values()) {
  								p.getWorld().dropItem(p.getLocation(), left);
  							}
  							p.updateInventory();
  							p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
  						} else {
  							p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
  						}
  					} else {
  						// Diamond follows the same remove-then-add trade with its own names.
  						ItemStack Diamond = new ItemStack(Material.MONSTER_EGG);
  						ItemUtils.setItemName(Diamond, fileConfig.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 1");
  						ItemStack DiamondRemove = new ItemStack(Material.MONSTER_EGG, 9);
  						ItemUtils.setItemName(DiamondRemove,fileConfig.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 1");
  						ItemStack DiamondAdd = new ItemStack(Material.MONSTER_EGG, 1);
  						ItemUtils.setItemName(DiamondAdd,fileConfig.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 2");
  						
  						if (inv.getName().equals(Tier2.getName())
  								&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Diamond.Item")))
  								&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Diamond.Title")
  								.replace("&", "§").replace("%tier%", "Tier 2")))) {
  							e.setCancelled(true);
  							if (p.getInventory().containsAtLeast(Diamond, 9)) {
  								p.getInventory().removeItem(DiamondRemove);
  								for (ItemStack left : p.getInventory().addItem(DiamondAdd).values()) {
  									p.getWorld().dropItem(p.getLocation(), left);
  								}
  								p.updateInventory();
  								p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
  							} else {
  								p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
  							}
  						} else {
  							ItemStack Emerald = new ItemStack(Material.MONSTER_EGG);
  							ItemUtils.setItemName(Emerald, fileConfig.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 1");
  							ItemStack EmeraldRemove = new ItemStack(Material.MONSTER_EGG, 9);
  							ItemUtils.setItemName(EmeraldRemove, fileConfig.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 1");
  							ItemStack EmeraldAdd = new ItemStack(Material.MONSTER_EGG, 1);
  							ItemUtils.setItemName(EmeraldAdd, fileConfig.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 2");
  							
  						    // This is the last test. A click that matches no button ends with only
  						    // the earlier cancel applied.
  						    if (inv.getName().equals(Tier2.getName())
  							&& (clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Emerald.Item")))
  							&& (ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Emerald.Title")
  							.replace("&", "§").replace("%tier%", "Tier 2")))) {
  							    e.setCancelled(true);
  							    if (p.getInventory().containsAtLeast(Emerald, 9)) {
  							    	p.getInventory().removeItem(EmeraldRemove);
  							    	for (ItemStack left : p.getInventory().addItem(EmeraldAdd).values()) {
  							    		p.getWorld().dropItem(p.getLocation(), left);
  							    	}
  							      	p.updateInventory();
  							      	p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
  							    } else {
  							    	p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
  							    }
  							}
  						}
  					}
  				}
  			}
  		}
  		return;
  		}}
    /**
     * Reads the raw command text before commands are dispatched, so /upgrade needs no registered
     * command.
     */
    @EventHandler
    public void onChat(PlayerCommandPreprocessEvent e){
    	// Only the exact text matches, ignoring case. "/upgrade 2", or the command with extra
    	// spaces, passes through untouched.
    	if(e.getMessage().equalsIgnoreCase("/upgrade")){
            if(e.getPlayer().hasPermission("PelneTec.upgrade")){
               // Cancelling keeps the server from going on to handle /upgrade as an ordinary
               // command.
               e.setCancelled(true);
               e.getPlayer().openInventory(Tier2);
            }
            else{
                // The command is consumed even without permission. The denial text is fixed here,
                // not read from the config.
                e.setCancelled(true);
               e.getPlayer().sendMessage("§4You don't have permissions.");
            }
    	}
    }
}
