package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit 1.8 API, not the real one: a configuration kept as YAML by SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing file gives an empty configuration; a file that can't be read or parsed is
	 * reported and gives one too.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (NoSuchFileException e) {
			// Nothing saved yet.
		} catch (IOException | RuntimeException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}

	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) {
		Object loaded = new Yaml().load(contents);
		root = loaded instanceof Map ? (Map<Object, Object>) loaded : new LinkedHashMap<Object, Object>();
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		boolean merge = options().copyDefaults() && defaults != null;
		return new Yaml(options).dump(merge ? merge(root, defaults.root) : root);
	}

	/**
	 * The defaults with the values laid over them, section by section.
	 */
	@SuppressWarnings("unchecked")
	private static Map<Object, Object> merge(Map<Object, Object> values, Map<Object, Object> defaults) {
		Map<Object, Object> merged = new LinkedHashMap<Object, Object>(defaults);
		for (Map.Entry<Object, Object> entry : values.entrySet()) {
			Object fallback = merged.get(entry.getKey());
			merged.put(entry.getKey(), fallback instanceof Map && entry.getValue() instanceof Map
					? merge((Map<Object, Object>) entry.getValue(), (Map<Object, Object>) fallback)
					: entry.getValue());
		}
		return merged;
	}
}
