/*
 * Builds one shared 54-slot chest menu named "Tier-3" when the class loads, placing its buttons
 * from the plugin's config.yml, and handles clicks and drags in any inventory whose name equals
 * that menu's name. Every player is shown the same static Inventory instance, so the handlers
 * cancel events in it to keep its buttons in place. A click on the Next or Back button swaps the
 * player to Menu3.Tier4 or Menu.Tier2. A click on one of the six kind buttons trades nine Tier 2
 * eggs of that kind for one Tier 3 egg. A button is recognised only when both its material id and
 * its display name match the values rebuilt from config.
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

public class Menu2 implements Listener
{
	
	
	  /**
	   * Created during class initialisation, so the Bukkit server must already exist; the handlers
	   * identify this menu only by its name "Tier-3", so any other inventory with that name is
	   * treated as this menu too.
	   */
	  public static Inventory Tier3 = Bukkit.getServer().createInventory(null, 54,"Tier-3");
	  
	  static {
			// Relative path, resolved against the server's working directory; the click handler
			// builds the same path.
			File file = new File("plugins" + File.separator + "PelneTec" + File.separator + "config.yml");
	 		FileConfiguration fileConfig = YamlConfiguration.loadConfiguration(file);	
			// Material.getMaterial(int) looks the item up by numeric id, and "&" becomes "§" so
			// colour codes in config take effect; a missing Title or Lore key gives null from
			// getString, and replace on it fails the whole class initialisation.
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Back.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Back.Slot"), fileConfig.getString("PelneTec.MenuTier.Back.Title").replace("&", "§"), fileConfig.getString("PelneTec.MenuTier.Back.Lore").replace("&", "§"));
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Next.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Next.Slot"), fileConfig.getString("PelneTec.MenuTier.Next.Title").replace("&", "§"), fileConfig.getString("PelneTec.MenuTier.Next.Lore").replace("&", "§"));

			// Kind buttons replace %tier% in the title with "Tier 3" and %backtier% in the lore
			// with "Tier 2", e.g. "&aUpgrade to %tier%" becomes "§aUpgrade to Tier 3"; the click
			// handler must build exactly this title string or the button never matches.
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Normal.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Normal.Slot"), fileConfig.getString("PelneTec.MenuTier.Normal.Title").replace("&", "§").replace("%tier%", "Tier 3"), fileConfig.getString("PelneTec.MenuTier.Normal.Lore").replace("&", "§").replace("%backtier%", "Tier 2"));
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Coal.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Coal.Slot"), fileConfig.getString("PelneTec.MenuTier.Coal.Title").replace("&", "§").replace("%tier%", "Tier 3"), fileConfig.getString("PelneTec.MenuTier.Coal.Lore").replace("&", "§").replace("%backtier%", "Tier 2"));
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Iron.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Iron.Slot"), fileConfig.getString("PelneTec.MenuTier.Iron.Title").replace("&", "§").replace("%tier%", "Tier 3"), fileConfig.getString("PelneTec.MenuTier.Iron.Lore").replace("&", "§").replace("%backtier%", "Tier 2"));
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Gold.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Gold.Slot"), fileConfig.getString("PelneTec.MenuTier.Gold.Title").replace("&", "§").replace("%tier%", "Tier 3"), fileConfig.getString("PelneTec.MenuTier.Gold.Lore").replace("&", "§").replace("%backtier%", "Tier 2"));
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Diamond.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Diamond.Slot"), fileConfig.getString("PelneTec.MenuTier.Diamond.Title").replace("&", "§").replace("%tier%", "Tier 3"), fileConfig.getString("PelneTec.MenuTier.Diamond.Lore").replace("&", "§").replace("%backtier%", "Tier 2"));
			createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Emerald.Item")),Menu2.Tier3, fileConfig.getInt("PelneTec.MenuTier.Emerald.Slot"), fileConfig.getString("PelneTec.MenuTier.Emerald.Title").replace("&", "§").replace("%tier%", "Tier 3"), fileConfig.getString("PelneTec.MenuTier.Emerald.Lore").replace("&", "§").replace("%backtier%", "Tier 2"));
			
	 	}
		
	  
	  
		/**
		 * Each button carries a single lore line; setItem overwrites the slot, so two buttons
		 * configured to the same slot leave only the one placed later (order: Back, Next, Normal,
		 * Coal, Iron, Gold, Diamond, Emerald).
		 */
		private static void createButton(Material mat, Inventory inv, int Slot, String name,
				String lore) {
			ItemStack item = new ItemStack(mat);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(name);
			meta.setLore(Arrays.asList(lore));
			item.setItemMeta(meta);
			inv.setItem(Slot, item);

		}
	 	
	 	/**
	 	 * Opens the shared instance, so changes made to it are seen by everyone viewing it.
	 	 */
	 	public void openMenu(Player p){
	 		
	 		
	 		p.openInventory(Tier3);
	 		
	 	}
	 	@EventHandler
	 	public void drag(InventoryDragEvent e) {
	 		// No drag may put an item into the shared menu either
	 		if (e.getInventory().getName().equals(Tier3.getName())) {
	 			e.setCancelled(true);
	 		}
	 	}

	 	/**
	 	 * Rereads config.yml on every click, while the buttons were built once at class load; if
	 	 * titles or item ids change in between, the strings built here stop matching the stored
	 	 * buttons.
	 	 */
	 	@EventHandler
	 	public void click(InventoryClickEvent e){
	 		
			File file = new File("plugins" + File.separator + "PelneTec" + File.separator + "config.yml");
	 		FileConfiguration fileConfig = YamlConfiguration.loadConfiguration(file);	
	 		// The cast assumes whoever clicked is a Player.
	 		Player p = (Player)e.getWhoClicked();
	 		ItemStack clicked = e.getCurrentItem();
	 		Inventory inv = e.getInventory();
	 		// Clicks outside the inventory window have no item
	 		if (clicked == null) {
	 			return;
	 		}
	 		// No click may put an item into the shared menu or take one out of it
	 		if (inv.getName().equals(Tier3.getName())) {
	 			// getInventory gives the top inventory of the open view, so this also cancels
	 			// clicks in the player's own slots while the menu is open, before any button is
	 			// examined.
	 			e.setCancelled(true);
	 		}
	 		
	 		
	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				// Material.getMaterial returns null for an unknown id, and a clicked item's
	 				// type is never compared equal to null, so a bad id simply never matches.
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Next.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Next.Title").replace("&", "§"))){
	    				
	    				e.setCancelled(true);
	    				p.closeInventory();
	    				// Closing first then opening the next shared menu; the return keeps the
	    				// later sections from also reacting to this click.
	    				p.openInventory(Menu3.Tier4);

	    				return;
	    			 }
	 			 }
	 		 
	 		 }
	 			 
	 		 
	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Back.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Back.Title").replace("&", "§"))){
	    				
	    				e.setCancelled(true);
	    				p.closeInventory();
	    				// Back leads to Menu.Tier2, the menu one tier below.
	    				p.openInventory(Menu.Tier2);
	    				return;
	    			 }
	 			 }
	 		 
	 		 }
	 		 
	 		 
	 		 			 // These templates are rebuilt on every click, even outside the menu; the
	 		 			 // one-count template is only a pattern for containsAtLeast, which ignores
	 		 			 // its amount and compares type and item meta.
	 		 			 ItemStack normal = new ItemStack(Material.MONSTER_EGG);
	 		 			 ItemUtils.setItemName(normal, fileConfig.getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 2");
		 		 
	 			 	// The amount of 9 here is what tells removeItem how many matching eggs to
	 			 	// take.
	 			 	ItemStack normalRemove = new ItemStack(Material.MONSTER_EGG, 9);
			 		 ItemUtils.setItemName(normalRemove, fileConfig.getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 2");
			 	 
			 			 ItemStack normalAdd = new ItemStack(Material.MONSTER_EGG , 1);
			 			 // Differs from the Tier 2 templates only in the name suffix, which is
			 			 // what makes the result a separate, non-stacking egg.
			 			 ItemUtils.setItemName(normalAdd, fileConfig.getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 3");


			 		 
	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				// Because inv is the top inventory, an item with the same type and title
	 				// clicked in the player's own slots also triggers the upgrade.
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Normal.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Normal.Title").replace("&", "§").replace("%tier%", "Tier 3"))){
	    				
	    				e.setCancelled(true);
	    				
	    				// Counts across all slots, e.g. stacks of 5 and 4 pass and removeItem then
	    				// takes 9 from both of them; 8 in total sends the fail message and removes
	    				// nothing.
	    				if(p.getInventory().containsAtLeast(normal, 9)){
	    					
	    					p.getInventory().removeItem(normalRemove);
				 			// What a full inventory cannot take falls at the player's feet, not lost
				 			for (ItemStack left : p.getInventory().addItem(normalAdd).values()) {
				 				p.getWorld().dropItem(p.getLocation(), left);
				 			}
					 		// Resends the inventory to the client, whose view can differ from the
					 		// server after a cancelled click and the changes made here.
					 		p.updateInventory();
				 			p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
	    					
	    					
	    				}
	    				else{
	    					
	    					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
	    					
	    				}
	    				
	    				// Returning after any outcome stops the remaining kind sections from
	    				// running for the same click.
	    				return;
	    				
	    		 }
	    	 }
	 		 }
	 			 		 
		 		 
		 		 
	 			 // The coal, iron, gold, diamond and emerald sections repeat the normal section,
	 			 // each using its own "PelneTec.<Kind>" name and its own MenuTier button. Egg
	 			 // names must be kept identical across the three templates of a section except for
	 			 // the tier suffix.
	 			 ItemStack coal = new ItemStack(Material.MONSTER_EGG);
	 			 // If two kinds were given the same name in config, their eggs would count for
	 			 // each other, since only type and meta are compared.
	 			 ItemUtils.setItemName(coal, fileConfig.getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 2");
		 		 
	 			 ItemStack coalRemove = new ItemStack(Material.MONSTER_EGG, 9);
	 			 ItemUtils.setItemName(coalRemove, fileConfig.getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 2");


			 	 ItemStack coalAdd = new ItemStack(Material.MONSTER_EGG , 1);
			 	ItemUtils.setItemName(coalAdd, fileConfig.getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 3");

	 		 // Same flow as the normal section, matched on the Coal button's id and title.
	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Coal.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Coal.Title").replace("&", "§").replace("%tier%", "Tier 3"))){
	    				
	    				e.setCancelled(true);
	    				
	    				
	    				// Coal uses the same fixed cost of 9 Tier 2 eggs for 1 Tier 3 egg.
	    				if(p.getInventory().containsAtLeast(coal, 9)){
	    					
	    					p.getInventory().removeItem(coalRemove);
				 			for (ItemStack left : p.getInventory().addItem(coalAdd).values()) {
				 				p.getWorld().dropItem(p.getLocation(), left);
				 			}
					 		p.updateInventory();
				 			p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
	    					
	    					
	    				}
	    				else{
	    					
	    					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
	    					
	    				}
	    				
	    				return;
	    				
	    		 }
	    	 }
	 		 }
	 			 
		 		 
		 		 

				 // Iron templates take their name from PelneTec.Iron; a missing key gives null and
				 // replace throws on every click that reaches here.
				 ItemStack iron = new ItemStack(Material.MONSTER_EGG);
				 ItemUtils.setItemName(iron, fileConfig.getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 2");

			 	 ItemStack ironRemove = new ItemStack(Material.MONSTER_EGG, 9);
			 	ItemUtils.setItemName(ironRemove, fileConfig.getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 2");



				 ItemStack ironAdd = new ItemStack(Material.MONSTER_EGG , 1);
				 ItemUtils.setItemName(ironAdd, fileConfig.getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 3");

	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Iron.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Iron.Title").replace("&", "§").replace("%tier%", "Tier 3"))){
	    				
	    				e.setCancelled(true);
	    				
	    				
	    				// Reached only if no earlier section returned, so the first matching
	    				// button wins.
	    				if(p.getInventory().containsAtLeast(iron, 9)){
	    					
	    					p.getInventory().removeItem(ironRemove);
				 			for (ItemStack left : p.getInventory().addItem(ironAdd).values()) {
				 				p.getWorld().dropItem(p.getLocation(), left);
				 			}
					 		p.updateInventory();
				 			p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
	    					
	    					
	    				}
	    				else{
	    					
	    					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
	    					
	    				}
	    				
	    				return;
	    				
	    		 }
	    	 }
	 		 }
	 			 	 
		 		 
		 		 

			 	 
				 // Gold follows the same name pattern, the kind name plus " - §2Tier 2" or " -
				 // §2Tier 3".
				 ItemStack gold = new ItemStack(Material.MONSTER_EGG);
				 ItemUtils.setItemName(gold, fileConfig.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 2");



				 ItemStack goldRemove = new ItemStack(Material.MONSTER_EGG, 9);
				 ItemUtils.setItemName(goldRemove, fileConfig.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 2");

			 	 
			 	 ItemStack goldAdd = new ItemStack(Material.MONSTER_EGG , 1);
			 	 ItemUtils.setItemName(goldAdd, fileConfig.getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 3");


	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Gold.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Gold.Title").replace("&", "§").replace("%tier%", "Tier 3"))){
	    				
	    				e.setCancelled(true);
	    				
	    				
	    				// The 9 checked here must equal the amount of goldRemove, or the check and
	    				// the removal would disagree.
	    				if(p.getInventory().containsAtLeast(gold, 9)){
	    					
	    					p.getInventory().removeItem(goldRemove);
				 			for (ItemStack left : p.getInventory().addItem(goldAdd).values()) {
				 				p.getWorld().dropItem(p.getLocation(), left);
				 			}
					 		p.updateInventory();
				 			p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
	    					
	    					
	    				}
	    				else{
	    					
	    					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
	    					
	    				}
	    				
	    				return;
	    				
	    		 }
	    	 }
	 		 }
		 		 
		 		 
		 		 
				 // Diamond templates, built the same way as the earlier kinds.
				 ItemStack diamond = new ItemStack(Material.MONSTER_EGG);
				 ItemUtils.setItemName(diamond, fileConfig.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 2");


				 ItemStack diamondRemove = new ItemStack(Material.MONSTER_EGG, 9);
				 ItemUtils.setItemName(diamondRemove, fileConfig.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 2");


			 	 ItemStack diamondAdd = new ItemStack(Material.MONSTER_EGG , 1);
			 	 ItemUtils.setItemName(diamondAdd, fileConfig.getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 3");


	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Diamond.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Diamond.Title").replace("&", "§").replace("%tier%", "Tier 3"))){
	    				
	    				e.setCancelled(true);
	    				
	    				
	    				// A failed check changes nothing in the inventory and only sends the fail
	    				// message.
	    				if(p.getInventory().containsAtLeast(diamond, 9)){
	    					
	    					p.getInventory().removeItem(diamondRemove);
				 			for (ItemStack left : p.getInventory().addItem(diamondAdd).values()) {
				 				p.getWorld().dropItem(p.getLocation(), left);
				 			}
					 		p.updateInventory();
				 			p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
	    					
	    					
	    				}
	    				else{
	    					
	    					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
	    					
	    				}
	    				
	    				return;
	    				
	    		 }
	    	 }
	 		 }
	 			 		 
		 		 
		 		
				 // Emerald is the last section; a menu click matching no button falls through to
				 // the end with the event already cancelled.
				 ItemStack emerald = new ItemStack(Material.MONSTER_EGG);
				 ItemUtils.setItemName(emerald, fileConfig.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 2");

			 	 ItemStack emeraldRemove = new ItemStack(Material.MONSTER_EGG, 9);
					 ItemUtils.setItemName(emeraldRemove, fileConfig.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 2");



				 ItemStack emeraldAdd = new ItemStack(Material.MONSTER_EGG , 1);
					 ItemUtils.setItemName(emeraldAdd, fileConfig.getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 3");


	 		 if(inv.getName().equals(Tier3.getName())){
	 			 
	 				if(clicked.getType() == Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Emerald.Item"))){
	    			 if(ItemUtils.isNamedItem(clicked, fileConfig.getString("PelneTec.MenuTier.Emerald.Title").replace("&", "§").replace("%tier%", "Tier 3"))){
	    				
	    				e.setCancelled(true);
	    				
	    				
	    				if(p.getInventory().containsAtLeast(emerald, 9)){
	    					
	    					p.getInventory().removeItem(emeraldRemove);
				 			// Any part of the one Tier 3 egg that a full inventory cannot take is
				 			// dropped at the player's location.
				 			for (ItemStack left : p.getInventory().addItem(emeraldAdd).values()) {
				 				p.getWorld().dropItem(p.getLocation(), left);
				 			}
					 		p.updateInventory();
				 			p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradeMessage").replace("&", "§"));
	    					
	    					
	    				}
	    				else{
	    					
	    					p.sendMessage(fileConfig.getString("PelneTec.MenuTier.UpgradefailMessage").replace("&", "§"));
	    					
	    				}
	    				
	    				return;
	    				
	    		 }
	    	 }
	 		 }
	 			 		 
	 		  			
	 		 
	 		 
	 		 
	 		}
		 
	}
