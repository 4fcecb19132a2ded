/*
 * Unlike Spigot's console, which hands each line to the server's commands, this one knows only its
 * own fixed words, each acting for its one player. Any other word, or a line whose parsing throws
 * a RuntimeException, prints the usage.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Spigot 1.8 server's start and console, not the real ones. Started in a server
 * folder, it enables every jar in plugins/, puts one player, "Player", in the world "world", and
 * reads one command a line, each driving the stand-in's own code, until "stop" or the end of
 * input.
 */
public class Console {
	static final String USAGE = "Usage: chat <text> | perm <node> | unperm <node> | give <MATERIAL> <amount> [name]"
			+ " | hold <0-8> | inv | open | click <slot> | drag | rightclick <x> <y> <z> | spawn <x> <y> <z> [REASON]"
			+ " | entities | interact <id> | lay <id> | recipes | stop";

	private final Server server = new Server();
	private final World world = server.getWorld("world");
	private final Player player = new Player("Player", new Location(world, 0.5, 65, 0.5));

	public static void main(String[] args) throws Exception {
		Console console = new Console();
		Bukkit.setServer(console.server);
		File[] jars = new File("plugins").listFiles();
		jars = jars == null ? new File[0] : jars;
		// Plug-ins load in file-name order here, whereas Spigot orders them by the dependencies
		// each one declares.
		Arrays.sort(jars);
		for (File jar : jars) {
			if (jar.getName().endsWith(".jar")) {
				try {
					System.out.println("Enabled " + console.server.loadPlugin(jar).getName());
				} catch (Exception e) {
					System.out.println("Could not load " + jar + ": " + e);
				}
			}
		}
		console.player.setConsole(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				console.run(line.trim().split(" +"), line.trim());
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
	}

	void run(String[] word, String line) {
		String rest = line.substring(word[0].length()).trim();
		if (word[0].equals("chat") && !rest.isEmpty()) {
			if (!player.chat(rest) && rest.startsWith("/")) {
				// Here any command that no plug-in cancels counts as unknown. Spigot would still
				// look it up among the registered commands, and its reply also tells the player to
				// type /help.
				System.out.println("Unknown command.");
			}
		} else if (word[0].equals("perm")) {
			player.addPermission(word[1]);
		} else if (word[0].equals("unperm")) {
			player.removePermission(word[1]);
		} else if (word[0].equals("give")) {
			ItemStack item = new ItemStack(Material.valueOf(word[1].toUpperCase()), Integer.parseInt(word[2]));
			if (word.length > 3) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(rest.split(" +", 3)[2].replace("&", "§"));
				item.setItemMeta(meta);
			}
			player.getInventory().addItem(item);
			System.out.println("Given " + item.getAmount() + " " + item.getType() + " to Player");
		} else if (word[0].equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(word[1]));
		} else if (word[0].equals("inv")) {
			list(player.getInventory());
			System.out.println("In hand: slot " + player.getInventory().getHeldItemSlot());
		} else if (word[0].equals("open")) {
			Inventory open = player.getOpenInventory();
			System.out.println(open == null ? "No inventory is open." : "Open: " + open.getName());
			if (open != null) {
				list(open);
			}
		} else if (word[0].equals("click") && player.getOpenInventory() != null) {
			boolean cancelled = player.click(Integer.parseInt(word[1])).isCancelled();
			Inventory open = player.getOpenInventory();
			System.out.println("Cancelled: " + cancelled + ", open: " + (open == null ? "none" : open.getName()));
		} else if (word[0].equals("drag") && player.getOpenInventory() != null) {
			System.out.println("Cancelled: " + player.drag().isCancelled());
		} else if (word[0].equals("rightclick")) {
			player.rightClick(world.getBlockAt(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3])));
		} else if (word[0].equals("spawn")) {
			Location at = new Location(world, Double.parseDouble(word[1]), Double.parseDouble(word[2]), Double.parseDouble(word[3]));
			Chicken chicken = world.spawnChicken(at, SpawnReason.valueOf(word.length > 4 ? word[4].toUpperCase() : "NATURAL"));
			System.out.println("Spawned chicken " + chicken.getEntityId());
		} else if (word[0].equals("entities")) {
			for (Entity entity : world.getEntities()) {
				System.out.println(entity.getEntityId() + " " + entity.getType() + " at " + entity.getLocation() + ", name: "
						+ entity.getCustomName() + ", shown: " + entity.isCustomNameVisible());
			}
		} else if (word[0].equals("interact")) {
			player.rightClick(entity(word[1]));
		} else if (word[0].equals("lay")) {
			Item item = ((Chicken) entity(word[1])).layEgg();
			ItemStack laid = item.getItemStack();
			System.out.println(world.getEntities().contains(item) ? "On the ground: " + laid.getAmount() + " " + laid.getType() : "Nothing was laid.");
		} else if (word[0].equals("recipes")) {
			for (Iterator<Recipe> recipes = server.recipeIterator(); recipes.hasNext();) {
				ShapedRecipe recipe = (ShapedRecipe) recipes.next();
				StringBuilder text = new StringBuilder(String.join("/", recipe.getShape()));
				for (Map.Entry<Character, ItemStack> key : recipe.getIngredientMap().entrySet()) {
					text.append(" ").append(key.getKey()).append("=").append(key.getValue().getType()).append(":").append(key.getValue().getData().getData());
				}
				ItemStack result = recipe.getResult();
				System.out.println(text + " -> " + result.getType() + " " + name(result));
			}
		} else {
			System.out.println(USAGE);
		}
	}

	private Entity entity(String id) {
		int wanted = Integer.parseInt(id);
		for (Entity entity : world.getEntities()) {
			if (entity.getEntityId() == wanted) {
				return entity;
			}
		}
		throw new IllegalArgumentException("No entity " + id);
	}

	/** Prints each non-empty slot: slot, amount, material, data, name and lore. */
	private static void list(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				List<String> lore = item.getItemMeta().getLore();
				System.out.println("Slot " + slot + ": " + item.getAmount() + " " + item.getType() + ":" + item.getData().getData()
						+ " " + name(item) + (lore == null ? "" : " " + lore));
			}
		}
	}

	private static String name(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return meta.hasDisplayName() ? meta.getDisplayName() : "(no name)";
	}
}
