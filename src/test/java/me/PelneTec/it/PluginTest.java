package me.PelneTec.it;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.BeforeClass;

import me.PelneTec.it.Utils.ItemUtils;

/**
 * Starts the stand-in server once for all tests and loads the plug-in from its classes folder, as
 * the server loads it from plugins/. Each test gets a new player and an empty world.
 */
public abstract class PluginTest {
	static final String[] KINDS = { "Normal", "Coal", "Iron", "Gold", "Diamond", "Emerald" };
	static Main plugin;
	static World world;
	Player player;

	@BeforeClass
	public static void enable() throws Exception {
		if (plugin == null) {
			new File("plugins/PelneTec/config.yml").delete();
			Bukkit.setServer(new Server());
			File classes = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			plugin = (Main) Bukkit.getServer().loadPlugin(classes);
			world = Bukkit.getWorld("world");
		}
	}

	@Before
	public void newPlayer() {
		player = new Player("Tester", new Location(world, 0.5, 65, 0.5));
		for (Entity entity : world.getEntities()) {
			entity.remove();
		}
	}

	/** A config text with its colour codes, as the plug-in shows it. */
	static String text(String key) {
		return plugin.getConfig().getString(key).replace("&", "§");
	}

	/** The name the plug-in gives a kind's eggs and chickens of a tier. */
	static String name(String kind, int tier) {
		return text("PelneTec." + kind) + " - §2Tier " + tier;
	}

	static ItemStack egg(String kind, int tier, int amount) {
		ItemStack egg = new ItemStack(Material.MONSTER_EGG, amount);
		ItemUtils.setItemName(egg, name(kind, tier));
		return egg;
	}

	/** How many items like this one the player has. */
	int count(ItemStack like) {
		int count = 0;
		for (ItemStack item : player.getInventory().getContents()) {
			count += item != null && item.isSimilar(like) ? item.getAmount() : 0;
		}
		return count;
	}

	String lastMessage() {
		return player.getMessages().get(player.getMessages().size() - 1);
	}
}
