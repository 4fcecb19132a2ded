package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Spigot 1.8 server, not the real one: it loads plug-ins, delivers their
 * events, and keeps the world "world", the inventories it creates and the recipes added.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final List<Recipe> recipes = new ArrayList<Recipe>();

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/**
	 * Loads a plug-in from its jar or classes folder: reads its plugin.yml, creates its main class
	 * with the data folder plugins/<name>/ under the working directory, and enables it.
	 */
	public JavaPlugin loadPlugin(File source) throws Exception {
		YamlConfiguration description = new YamlConfiguration();
		description.loadFromString(readResource(source, "plugin.yml"));
		ClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		String name = description.getString("name");
		plugin.initialize(this, name, source, new File("plugins", name));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * The text of a file in a plug-in's jar or classes folder, or null when it has none.
	 */
	public static String readResource(File source, String name) throws IOException {
		if (source.isDirectory()) {
			File file = new File(source, name);
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		}
		JarFile jar = new JarFile(source);
		try {
			ZipEntry entry = jar.getEntry(name);
			if (entry == null) {
				return null;
			}
			InputStream in = jar.getInputStream(entry);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			jar.close();
		}
	}
}
