package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: the base of a plug-in's main class. Its
 * config is the data folder's config.yml, with the config.yml in the plug-in's jar as defaults.
 */
public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File file;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Called by the server that loads the plug-in, before onEnable.
	 */
	public final void initialize(Server server, String name, File file, File dataFolder) {
		this.server = server;
		this.name = name;
		this.file = file;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	@Override
	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try {
			String defaults = Server.readResource(file, "config.yml");
			if (defaults != null) {
				YamlConfiguration shipped = new YamlConfiguration();
				shipped.loadFromString(defaults);
				config.setDefaults(shipped);
			}
		} catch (IOException e) {
			System.err.println("Cannot read the config.yml of " + name + ": " + e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			System.err.println("Could not save config.yml of " + name + ": " + e);
		}
	}
}
