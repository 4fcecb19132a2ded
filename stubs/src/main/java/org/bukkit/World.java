package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a Minecraft world, not the real one: it keeps its entities and spawns chickens and
 * items, firing their spawn events. Every block is there to be clicked; none is stored.
 */
public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.CHICKEN) {
			throw new IllegalArgumentException("The stand-in world spawns chickens only");
		}
		return spawnChicken(location, SpawnReason.CUSTOM);
	}

	public Chicken spawnChicken(Location location, SpawnReason reason) {
		Chicken chicken = new Chicken(location.clone());
		spawn(chicken, new CreatureSpawnEvent(chicken, reason));
		return chicken;
	}

	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(location.clone(), stack);
		spawn(item, new ItemSpawnEvent(item));
		return item;
	}

	/**
	 * Adds the entity and fires its spawn event; a cancelled spawn takes it away again.
	 */
	private void spawn(Entity entity, Event event) {
		entities.add(entity);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			entity.remove();
		}
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}
}
