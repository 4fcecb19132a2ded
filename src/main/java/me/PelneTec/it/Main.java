/*
 * Acts as the plugin entry point. At startup it fills in missing config keys and saves them, then
 * registers every chicken, egg, menu and stick listener. It also adds a stick crafting recipe when
 * the config allows it. As a listener itself, it answers /givechickens by catching the command
 * text before the server runs it, and gives admins a set of named eggs and the stick.
 */
package me.PelneTec.it;

import me.PelneTec.it.Chickens.Coal;
import me.PelneTec.it.Chickens.Diamond;
import me.PelneTec.it.Chickens.Eggs.DiamondEgg;
import me.PelneTec.it.Chickens.Eggs.EggCoal;
import me.PelneTec.it.Chickens.Eggs.EggIron;
import me.PelneTec.it.Chickens.Eggs.EmeraldEgg;
import me.PelneTec.it.Chickens.Eggs.GoldEgg;
import me.PelneTec.it.Chickens.Eggs.NormalEgg;
import me.PelneTec.it.Chickens.Emerald;
import me.PelneTec.it.Chickens.Gold;
import me.PelneTec.it.Chickens.Iron;
import me.PelneTec.it.Chickens.Normal;
import me.PelneTec.it.Chickens.RandomSpawn;
import me.PelneTec.it.Menu.Menu;
import me.PelneTec.it.Menu.Menu2;
import me.PelneTec.it.Menu.Menu3;
import me.PelneTec.it.Menu.Menu4;
import me.PelneTec.it.Specials.Stick;
import me.PelneTec.it.Utils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Both the plugin and a listener, so its own Cmds handler is registered with the other listeners.
 */
public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		// Copies the defaults from the plugin's bundled config into the live config, and
		// saveConfig writes them to disk. The getString and getInt calls here and in the listeners
		// then read these keys.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// The config is ready before this, and the recipe is built after it because CraftingStick
		// also reads config values.
		registerEvents();
		CraftingStick();
	}
	
	/**
	 * Each listener is created once. The chicken, egg and stick listeners get this plugin so they
	 * can read the config, while the Menu classes take no arguments.
	 */
	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new Coal(this), this);
		getServer().getPluginManager().registerEvents(new Iron(this), this);
		getServer().getPluginManager().registerEvents(new Gold(this), this);
		getServer().getPluginManager().registerEvents(new Emerald(this), this);
		getServer().getPluginManager().registerEvents(new Diamond(this), this);
		getServer().getPluginManager().registerEvents(new Normal(this), this);
		getServer().getPluginManager().registerEvents(new RandomSpawn(this), this);
		getServer().getPluginManager().registerEvents(new EggCoal(this), this);
		getServer().getPluginManager().registerEvents(new EggIron(this), this);
		getServer().getPluginManager().registerEvents(new GoldEgg(this), this);
		getServer().getPluginManager().registerEvents(new EmeraldEgg(this), this);
		getServer().getPluginManager().registerEvents(new DiamondEgg(this), this);
		getServer().getPluginManager().registerEvents(new NormalEgg(this), this);
		getServer().getPluginManager().registerEvents(new Menu(), this);
		getServer().getPluginManager().registerEvents(new Menu2(), this);
		getServer().getPluginManager().registerEvents(new Menu3(), this);
		getServer().getPluginManager().registerEvents(new Menu4(), this);
		getServer().getPluginManager().registerEvents(new Stick(this), this);
		// Registers this class so Cmds receives command events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	public void CraftingStick() {
		// When StickCraftable is false no recipe is added, but /givechickens still hands out the
		// stick.
		if(!getConfig().getBoolean("PelneTec.StickCraftable")) {
			return;
		}
		ItemStack stick = new ItemStack(Material.STICK, 1);
		// The Unbreaking 1 enchantment gives the stick a glint, and HIDE_ENCHANTS keeps it off the
		// tooltip. The stick is also marked unbreakable.
		stick.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
		ItemMeta im = stick.getItemMeta();
	    im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    im.spigot().setUnbreakable(true);
		stick.setItemMeta(im);
		
		ItemUtils.setItemName(stick, getConfig().getString("PelneTec.Stick").replace("&", "§"));
		ShapedRecipe StickCraft = new ShapedRecipe(stick);
		// Nine different letters give each grid slot its own ingredient, Object1 to Object9 read
		// left to right and top to bottom.
		StickCraft.shape("ABC", "DEF", "GHI");
		// ObjectN is a numeric material id and Data-ValueN picks its data variant. The byte cast
		// keeps only the low 8 bits, so a value of 256 becomes 0.
		StickCraft.setIngredient('A', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object1")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value1")));
		StickCraft.setIngredient('B', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object2")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value2")));
		StickCraft.setIngredient('C', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object3")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value3")));
		StickCraft.setIngredient('D', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object4")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value4")));
		StickCraft.setIngredient('E', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object5")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value5")));
		StickCraft.setIngredient('F', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object6")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value6")));
		StickCraft.setIngredient('G', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object7")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value7")));
		StickCraft.setIngredient('H', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object8")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value8")));
		StickCraft.setIngredient('I', Material.getMaterial(getConfig().getInt("PelneTec.StickCrafting.Object9")).getNewData((byte)getConfig().getInt("PelneTec.StickCrafting.Data-Value9")));
		// Added once for each enable.
		getServer().addRecipe(StickCraft);
	}
	
	@EventHandler
	public void Cmds(PlayerCommandPreprocessEvent e) {
		// Any message that starts with this text, in any letter case, is handled. For example
		// "/GIVECHICKENS 5" matches, and anything after the command is ignored.
		if(e.getMessage().toLowerCase().startsWith("/givechickens")) {
			if(e.getPlayer().hasPermission("PelneTec.Admin")) {
				// Cancelling stops the server from dispatching the command itself.
				e.setCancelled(true);
				// Builds six stacks of 64 spawn eggs, named in the same "name - §2Tier 1" form
				// that RandomSpawn gives to chickens.
				ItemStack uovo = new ItemStack(Material.MONSTER_EGG, 64);
				ItemUtils.setItemName(uovo, getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
				ItemStack uovo1 = new ItemStack(Material.MONSTER_EGG, 64);
				ItemUtils.setItemName(uovo1, getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
				ItemStack uovo2 = new ItemStack(Material.MONSTER_EGG, 64);
				ItemUtils.setItemName(uovo2, getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 1");
				ItemStack uovo3 = new ItemStack(Material.MONSTER_EGG, 64);
				ItemUtils.setItemName(uovo3, getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 1");
				ItemStack uovo4 = new ItemStack(Material.MONSTER_EGG, 64);
				ItemUtils.setItemName(uovo4, getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 1");
				ItemStack uovo5 = new ItemStack(Material.MONSTER_EGG, 64);
				ItemUtils.setItemName(uovo5, getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 1");
				e.getPlayer().getInventory().addItem(uovo);
				e.getPlayer().getInventory().addItem(uovo1);
				e.getPlayer().getInventory().addItem(uovo2);
				e.getPlayer().getInventory().addItem(uovo3);
				e.getPlayer().getInventory().addItem(uovo4);
				e.getPlayer().getInventory().addItem(uovo5);
				// Built the same way as the recipe result, with glint, hidden enchantment,
				// unbreakable and the configured name.
				ItemStack stick = new ItemStack(Material.STICK, 1);
				stick.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
				ItemMeta im = stick.getItemMeta();
			    im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			    im.spigot().setUnbreakable(true);
				stick.setItemMeta(im);
				ItemUtils.setItemName(stick, getConfig().getString("PelneTec.Stick").replace("&", "§"));
				e.getPlayer().getInventory().addItem(stick);
				// Sends the changed inventory to the player's client.
				e.getPlayer().updateInventory();
			} else {
				// Players without permission are also cancelled, so the command goes no further
				// than this message.
				e.setCancelled(true);
				e.getPlayer().sendMessage("§4You don't have permissions.");
			}
		}
	}
	
}
