/*
 * Builds one shared 54-slot chest menu titled Tier-4 and handles clicks on it, letting a player
 * trade nine named tier-3 monster eggs of one kind for a single tier-4 egg of the same kind. A
 * static block reads plugins/PelneTec/config.yml once, when the class loads, and places Back, Next
 * and six kind buttons (Normal, Coal, Iron, Gold, Diamond, Emerald) at configured slots with
 * configured materials, titles and lore. openMenu shows that one inventory, and the drag and click
 * handlers cancel interactions whose inventory title matches it. The click handler rereads the
 * config on each click and walks a chain of checks. Next opens Menu4.Tier5 and Back opens
 * Menu2.Tier3. Otherwise each kind's button is tested in turn until one matches both type and
 * name, and that kind's trade runs.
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

/**
 * The handlers only run once an instance is registered as a listener with the server's plugin
 * manager.
 */
public class Menu3 implements Listener {
	
	/**
	 * Every player who opens the menu gets this same inventory object, so its contents are the
	 * same for all of them. It is created during class initialization, so the Bukkit server must
	 * already be running. Its title "Tier-4" is the key both handlers use to recognise the menu.
	 */
	public static Inventory Tier4 = Bukkit.getServer()
			.createInventory(null, 54, "Tier-4");

	static {
		// The path is relative to the server's working directory. If a key read below is absent,
		// getString yields null and the replace call throws, which makes class initialization
		// fail.
		File file = new File("plugins" + File.separator + "PelneTec"
				+ File.separator + "config.yml");
		FileConfiguration fileConfig = YamlConfiguration
				.loadConfiguration(file);

		// Each button takes its material from a numeric id in the config, plus a slot, a title and
		// a lore line, with & turned into § colour codes.
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Back.Item")), Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Back.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Back.Title").replace("&",  "§"),
				fileConfig.getString("PelneTec.MenuTier.Back.Lore").replace("&",  "§"));
		
		
		createButton(Material.getMaterial(fileConfig.getInt("PelneTec.MenuTier.Next.Item")), Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Next.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Next.Title").replace("&",  "§"),
				fileConfig.getString("PelneTec.MenuTier.Next.Lore").replace("&",  "§"));

		// The six kind buttons fill %tier% in the title with Tier 4 and %backtier% in the lore
		// with Tier 3. This lets one template per kind in the config be filled in for this menu.
		createButton(
				Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Normal.Item")),
				Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Normal.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Normal.Title").replace("&",  "§").replace("%tier%", "Tier 4"),
				fileConfig.getString("PelneTec.MenuTier.Normal.Lore").replace("&",  "§").replace("%backtier%", "Tier 3"));

		createButton(
				Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Coal.Item")),
				Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Coal.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Coal.Title").replace("&",  "§").replace("%tier%", "Tier 4"),
				fileConfig.getString("PelneTec.MenuTier.Coal.Lore").replace("&",  "§").replace("%backtier%", "Tier 3"));

		createButton(
				Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Iron.Item")),
				Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Iron.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Iron.Title").replace("&",  "§").replace("%tier%", "Tier 4"),
				fileConfig.getString("PelneTec.MenuTier.Iron.Lore").replace("&",  "§").replace("%backtier%", "Tier 3"));

		createButton(
				Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Gold.Item")),
				Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Gold.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Gold.Title").replace("&",  "§").replace("%tier%", "Tier 4"),
				fileConfig.getString("PelneTec.MenuTier.Gold.Lore").replace("&",  "§").replace("%backtier%", "Tier 3"));

		createButton(
				Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Diamond.Item")),
				Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Diamond.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Diamond.Title").replace("&",  "§").replace("%tier%", "Tier 4"),
				fileConfig.getString("PelneTec.MenuTier.Diamond.Lore").replace("&",  "§").replace("%backtier%", "Tier 3"));

		createButton(
				Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Emerald.Item")),
				Tier4,
				fileConfig.getInt("PelneTec.MenuTier.Emerald.Slot"),
				fileConfig.getString("PelneTec.MenuTier.Emerald.Title").replace("&",  "§").replace("%tier%", "Tier 4"),
				fileConfig.getString("PelneTec.MenuTier.Emerald.Lore").replace("&",  "§").replace("%backtier%", "Tier 3"));
	}

	/**
	 * The slot must lie in 0 to 53 for this 54-slot menu. A later button placed on the same slot
	 * replaces the earlier one, so the configured slots need to be distinct.
	 */
	private static void createButton(Material mat, Inventory inv, int Slot,
			String name, String lore) {
		// Creates the item
		ItemStack item = new ItemStack(mat);
		// Sets the meta of the item
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		// The lore is always a single line holding the whole configured string.
		meta.setLore(Arrays.asList(lore));
		// update the meta
		item.setItemMeta(meta);
		// put it in the inventory
		inv.setItem(Slot, item);
	}

	/**
	 * Opens the shared instance rather than a copy, so the menu keeps no state per player.
	 */
	public void openMenu(Player p) {
		p.openInventory(Tier4);

	}

	/**
	 * The menu is matched by title, so any other inventory titled Tier-4 is locked the same way.
	 */
	@EventHandler
	public void drag(InventoryDragEvent e) {
		// No drag may put an item into the shared menu either
		if (e.getInventory().getName().equals(Tier4.getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void click(InventoryClickEvent e) {
		// The config is read from disk again on every click. Titles compared below therefore come
		// from the file as it is now, while the buttons were named from the file as it was at
		// class load; if the two differ, clicking a button no longer matches it.
		File file = new File("plugins" + File.separator + "PelneTec"
				+ File.separator + "config.yml");
		FileConfiguration fileConfig = YamlConfiguration
				.loadConfiguration(file);
		// getWhoClicked gives a HumanEntity, and the cast is needed for sendMessage and
		// updateInventory.
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		// getInventory is the top inventory of the open view. Clicks in the player's own half of
		// the window while the menu is open therefore also pass the title test below and are
		// cancelled.
		Inventory inv = e.getInventory();
		// Clicks outside the inventory window have no item
		if (clicked == null) {
			return;
		}
		// No click may put an item into the shared menu or take one out of it
		if (inv.getName().equals(Tier4.getName())) {
			e.setCancelled(true);
		}

		// A button is recognised by both its material and its exact display name. A player's own
		// item of the same material only acts as a button if it also carries that name.
		if (inv.getName().equals(Tier4.getName())
				&& clicked.getType() == Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Next.Item"))
				&& ItemUtils.isNamedItem(clicked, fileConfig.getString(
								"PelneTec.MenuTier.Next.Title").replace("&", "§"))) {
			e.setCancelled(true);
			p.closeInventory();
			// Reading the static Menu4.Tier5 field loads Menu4 on first use, which runs its own
			// static setup before the inventory opens.
			p.openInventory(Menu4.Tier5);
			// If the item clicked equals the material and if the item title
			// equals the title in the inventory return.
		} else if (inv.getName().equals(Tier4.getName())
				&& clicked.getType() == Material.getMaterial(fileConfig
						.getInt("PelneTec.MenuTier.Back.Item"))
				&& ItemUtils.isNamedItem(clicked, fileConfig.getString(
								"PelneTec.MenuTier.Back.Title").replace("&", "§"))) {
			e.setCancelled(true);
			p.closeInventory();
			p.openInventory(Menu2.Tier3);
			// If the item clicked equals the material and if the item title
			// equals the title in the inventory return.
		} else {
			// These stacks are built on every click that is not Next or Back, even outside the
			// menu. The three stacks differ only in amount and tier suffix: normal is the pattern
			// used for counting, normalRemove holds the 9 to take and normalAdd the 1 to give.
			ItemStack normal = new ItemStack(Material.MONSTER_EGG);
			ItemUtils.setItemName(normal,
					fileConfig.getString("PelneTec.Normal").replace("&", "§")
							+ " - §2Tier 3");
			ItemStack normalRemove = new ItemStack(Material.MONSTER_EGG, 9);
			ItemUtils.setItemName(normalRemove,
					fileConfig.getString("PelneTec.Normal").replace("&", "§")
							+ " - §2Tier 3");
			ItemStack normalAdd = new ItemStack(Material.MONSTER_EGG, 1);
			ItemUtils.setItemName(normalAdd,
					fileConfig.getString("PelneTec.Normal").replace("&", "§")
							+ " - §2Tier 4");
			if (inv.getName().equals(Tier4.getName())
					&& clicked.getType() == Material.getMaterial(fileConfig
							.getInt("PelneTec.MenuTier.Normal.Item"))
					&& ItemUtils.isNamedItem(clicked, fileConfig
									.getString(
											"PelneTec.MenuTier.Normal.Title")
									.replace("&", "§").replace("%tier%", "Tier 4"))) {
				e.setCancelled(true);
				// containsAtLeast counts across all stacks similar to normal, ignoring its amount.
				// For example, 5 eggs in one slot and 4 in another pass, and removeItem then takes
				// 9 from those stacks. Only eggs named exactly with the kind's name plus " -
				// §2Tier 3" count.
				if (p.getInventory().containsAtLeast(normal, 9)) {
					p.getInventory().removeItem(normalRemove);
					// What a full inventory cannot take falls at the player's feet, not lost
					for (ItemStack left : p.getInventory().addItem(normalAdd).values()) {
						p.getWorld().dropItem(p.getLocation(), left);
					}
					// Resends the player's inventory so the client shows the removal and the new
					// egg right away.
					p.updateInventory();
					p.sendMessage(fileConfig.getString(
							"PelneTec.MenuTier.UpgradeMessage").replace("&",
							"§"));
					return;
				} else {
					// With fewer than 9 matching eggs, nothing is taken or given and only the fail
					// message is sent.
					p.sendMessage(fileConfig.getString(
							"PelneTec.MenuTier.UpgradefailMessage").replace(
							"&", "§"));
					return;
				}
				// If the item clicked equals the material and if the item title
				// equals the title in the inventory return.
			} else {
				// The same nine-for-one trade for the Coal kind, reached only when the click
				// matched none of Next, Back or Normal.
				ItemStack coal = new ItemStack(Material.MONSTER_EGG);
				ItemUtils.setItemName(coal,
						fileConfig.getString("PelneTec.Coal").replace("&",
								"§") + " - §2Tier 3");
				ItemStack coalRemove = new ItemStack(Material.MONSTER_EGG, 9);
				ItemUtils.setItemName(coalRemove,
						fileConfig.getString("PelneTec.Coal").replace("&",
								"§") + " - §2Tier 3");
				ItemStack coalAdd = new ItemStack(Material.MONSTER_EGG, 1);
				ItemUtils.setItemName(coalAdd,
						fileConfig.getString("PelneTec.Coal").replace("&",
								"§") + " - §2Tier 4");
				if (inv.getName().equals(Tier4.getName())
						&& clicked.getType() == Material.getMaterial(fileConfig
								.getInt("PelneTec.MenuTier.Coal.Item"))
						&& ItemUtils.isNamedItem(clicked, fileConfig
										.getString(
												"PelneTec.MenuTier.Coal.Title")
										.replace("&", "§").replace("%tier%", "Tier 4"))) {
					e.setCancelled(true);
					if (p.getInventory().containsAtLeast(coal, 9)) {
						p.getInventory().removeItem(coalRemove);
						for (ItemStack left : p.getInventory().addItem(coalAdd).values()) {
							p.getWorld().dropItem(p.getLocation(), left);
						}
						p.updateInventory();
						p.sendMessage(fileConfig.getString(
								"PelneTec.MenuTier.UpgradeMessage").replace(
								"&", "§"));
						return;
					} else {
						p.sendMessage(fileConfig.getString(
								"PelneTec.MenuTier.UpgradefailMessage")
								.replace("&", "§"));
						return;
					}
					// If the item clicked equals the material and if the item
					// title equals the title in the inventory return.
				} else {
					// The Iron trade, tried only after the Coal check fails, with the same counts
					// and suffixes.
					ItemStack iron = new ItemStack(Material.MONSTER_EGG);
					ItemUtils.setItemName(iron,
							fileConfig.getString("PelneTec.Iron").replace(
									"&", "§") + " - §2Tier 3");
					ItemStack ironRemove = new ItemStack(Material.MONSTER_EGG, 9);
					ItemUtils.setItemName(ironRemove,
							fileConfig.getString("PelneTec.Iron").replace(
									"&", "§") + " - §2Tier 3");
					ItemStack ironAdd = new ItemStack(Material.MONSTER_EGG, 1);
					ItemUtils.setItemName(ironAdd,
							fileConfig.getString("PelneTec.Iron").replace(
									"&", "§") + " - §2Tier 4");
					if (inv.getName().equals(Tier4.getName())
							&& clicked.getType() == Material
									.getMaterial(fileConfig
											.getInt("PelneTec.MenuTier.Iron.Item"))
							&& ItemUtils.isNamedItem(clicked, fileConfig
											.getString(
													"PelneTec.MenuTier.Iron.Title")
											.replace("&", "§").replace("%tier%", "Tier 4"))) {
						e.setCancelled(true);
						if (p.getInventory().containsAtLeast(iron, 9)) {
							p.getInventory().removeItem(ironRemove);
							for (ItemStack left : p.getInventory().addItem(ironAdd).values()) {
								p.getWorld().dropItem(p.getLocation(), left);
							}
							p.updateInventory();
							p.sendMessage(fileConfig
									.getString(
											"PelneTec.MenuTier.UpgradeMessage")
									.replace("&", "§"));
							return;
						} else {
							p.sendMessage(fileConfig.getString(
									"PelneTec.MenuTier.UpgradefailMessage")
									.replace("&", "§"));
							return;
						}
						// If the item clicked equals the material and if the
						// item title equals the title in the inventory return.
					} else {
						// The Gold trade follows the same pattern: it checks for 9 tier-3 Gold
						// eggs and, if they are there, gives 1 tier-4 Gold egg.
						ItemStack gold = new ItemStack(Material.MONSTER_EGG);
						ItemUtils.setItemName(gold,
								fileConfig.getString("PelneTec.Gold").replace(
										"&", "§") + " - §2Tier 3");
						ItemStack goldRemove = new ItemStack(Material.MONSTER_EGG, 9);
						ItemUtils.setItemName(goldRemove,
								fileConfig.getString("PelneTec.Gold").replace(
										"&", "§") + " - §2Tier 3");
						ItemStack goldAdd = new ItemStack(Material.MONSTER_EGG, 1);
						ItemUtils.setItemName(goldAdd,
								fileConfig.getString("PelneTec.Gold").replace(
										"&", "§") + " - §2Tier 4");
						if (inv.getName().equals(Tier4.getName())
								&& clicked.getType() == Material
										.getMaterial(fileConfig
												.getInt("PelneTec.MenuTier.Gold.Item"))
								&& ItemUtils.isNamedItem(clicked, fileConfig
												.getString(
														"PelneTec.MenuTier.Gold.Title")
												.replace("&", "§").replace("%tier%", "Tier 4"))) {
							e.setCancelled(true);
							if (p.getInventory().containsAtLeast(gold, 9)) {
								p.getInventory().removeItem(goldRemove);
								for (ItemStack left : p.getInventory().addItem(goldAdd).values()) {
									p.getWorld().dropItem(p.getLocation(), left);
								}
								p.updateInventory();
								p.sendMessage(fileConfig
										.getString(
												"PelneTec.MenuTier.UpgradeMessage")
										.replace("&", "§"));
								return;
							} else {
								p.sendMessage(fileConfig
										.getString(
												"PelneTec.MenuTier.UpgradefailMessage")
										.replace("&", "§"));
								return;
							}
							// If the item clicked equals the material and if the
							// item title equals the title in the inventory
							// return.
						} else {
							// The Diamond trade, tried only after the Normal, Coal, Iron and Gold
							// checks have all failed.
							ItemStack diamond = new ItemStack(Material.MONSTER_EGG);
							ItemUtils.setItemName(diamond,
									fileConfig.getString("PelneTec.Diamond").replace(
											"&", "§") + " - §2Tier 3");
							ItemStack diamondRemove = new ItemStack(Material.MONSTER_EGG, 9);
							ItemUtils.setItemName(diamondRemove,
									fileConfig.getString("PelneTec.Diamond").replace(
											"&", "§") + " - §2Tier 3");
							ItemStack diamondAdd = new ItemStack(Material.MONSTER_EGG, 1);
							ItemUtils.setItemName(diamondAdd,
									fileConfig.getString("PelneTec.Diamond").replace(
											"&", "§") + " - §2Tier 4");
							if (inv.getName().equals(Tier4.getName())
									&& clicked.getType() == Material
											.getMaterial(fileConfig
													.getInt("PelneTec.MenuTier.Diamond.Item"))
									&& ItemUtils.isNamedItem(clicked, fileConfig
													.getString(
															"PelneTec.MenuTier.Diamond.Title")
													.replace("&", "§").replace("%tier%", "Tier 4"))) {
								e.setCancelled(true);
								if (p.getInventory().containsAtLeast(diamond, 9)) {
									p.getInventory().removeItem(diamondRemove);
									for (ItemStack left : p.getInventory().addItem(diamondAdd).values()) {
										p.getWorld().dropItem(p.getLocation(), left);
									}
									p.updateInventory();
									p.sendMessage(fileConfig
											.getString(
													"PelneTec.MenuTier.UpgradeMessage")
											.replace("&", "§"));
									return;
								} else {
									p.sendMessage(fileConfig
											.getString(
													"PelneTec.MenuTier.UpgradefailMessage")
											.replace("&", "§"));
									return;
								}
								// If the item clicked equals the material and
								// if the item title equals the title in the
								// inventory return.
							} else {
								// The Emerald kind is last in the chain. A click that matches no
								// button falls through with nothing done beyond the cancel applied
								// earlier.
								ItemStack emerald = new ItemStack(Material.MONSTER_EGG);
								ItemUtils.setItemName(emerald,
										fileConfig.getString("PelneTec.Emerald").replace(
												"&", "§") + " - §2Tier 3");
								ItemStack emeraldRemove = new ItemStack(Material.MONSTER_EGG, 9);
								ItemUtils.setItemName(emeraldRemove,
										fileConfig.getString("PelneTec.Emerald").replace(
												"&", "§") + " - §2Tier 3");
								ItemStack emeraldAdd = new ItemStack(Material.MONSTER_EGG, 1);
								ItemUtils.setItemName(emeraldAdd,
										fileConfig.getString("PelneTec.Emerald").replace(
												"&", "§") + " - §2Tier 4");
								if (inv.getName().equals(Tier4.getName())
										&& clicked.getType() == Material
												.getMaterial(fileConfig
														.getInt("PelneTec.MenuTier.Emerald.Item"))
										&& ItemUtils.isNamedItem(clicked, fileConfig
														.getString(
																"PelneTec.MenuTier.Emerald.Title")
														.replace("&", "§").replace("%tier%", "Tier 4"))) {
									e.setCancelled(true);
									// As with the other kinds, the 9 eggs may be spread over
									// several stacks and are removed from whichever stacks hold
									// them.
									if (p.getInventory().containsAtLeast(emerald, 9)) {
										p.getInventory().removeItem(emeraldRemove);
										for (ItemStack left : p.getInventory().addItem(emeraldAdd).values()) {
											p.getWorld().dropItem(p.getLocation(), left);
										}
										p.updateInventory();
										p.sendMessage(fileConfig
												.getString(
														"PelneTec.MenuTier.UpgradeMessage")
												.replace("&", "§"));
										return;
									} else {
										p.sendMessage(fileConfig
												.getString(
														"PelneTec.MenuTier.UpgradefailMessage")
												.replace("&", "§"));
										return;
									}
									// If the item clicked equals the material
									// and if the item title equals the title in
									// the inventory return.
								}

							}

						}
					}
				}
			}
		}
	}
}
