package me.PelneTec.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import me.PelneTec.it.Utils.ItemUtils;

public class ChickenTest extends PluginTest {

	Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	/** Places the egg in hand on the block and returns the chickens then in the world. */
	List<Entity> place(ItemStack egg, Block block) {
		// Lists every entity in the world, not just the new one, so callers rely on the world
		// having been emptied first.
		player.getInventory().setItemInHand(egg);
		player.rightClick(block);
		return world.getEntities();
	}

	@Test
	public void aNaturalChickenGetsATier1NameAndASpawnEggOneDoesNot() {
		for (int i = 0; i < 40; i++) {
			Chicken chicken = world.spawnChicken(at(i * 4, 64, 0), SpawnReason.NATURAL);
			boolean named = false;
			for (String kind : KINDS) {
				// Whatever kind a natural chicken gets, its name must be one of the six tier-1
				// names; the name is also the failure message.
				named |= name(kind, 1).equals(chicken.getCustomName());
			}
			assertTrue(chicken.getCustomName(), named && chicken.isCustomNameVisible());
		}
		assertNull(world.spawnChicken(at(0, 64, 8), SpawnReason.SPAWNER_EGG).getCustomName());
	}

	@Test
	public void eachKindsEggPlacesItsChickenAboveTheBlockAndIsUsed() {
		for (int k = 0; k < KINDS.length; k++) {
			newPlayer();
			// Two eggs: the first placing leaves one in hand, and the second click uses it up.
			List<Entity> chickens = place(egg(KINDS[k], 1, 2), world.getBlockAt(k * 4, 64, -3));
			assertEquals(1, chickens.size());
			assertEquals(name(KINDS[k], 1), chickens.get(0).getCustomName());
			assertTrue(chickens.get(0).isCustomNameVisible());
			Location location = chickens.get(0).getLocation();
			// The chicken stands centred on top of the clicked block: for k = 1 the block (4, 64,
			// -3) gives (4.5, 65.0, -2.5).
			assertEquals(Arrays.asList(k * 4 + 0.5, 65.0, -2.5), Arrays.asList(location.getX(), location.getY(), location.getZ()));
			assertEquals(1, player.getItemInHand().getAmount());
			player.rightClick(world.getBlockAt(k * 4, 64, 3));
			assertEquals(Material.AIR, player.getItemInHand().getType());
		}
	}

	@Test
	public void aTier4DiamondEggNamedFromTheConfigPlacesItsChicken() {
		List<Entity> chickens = place(egg("Diamond", 4, 2), world.getBlockAt(0, 64, 0));
		assertEquals(1, chickens.size());
		assertEquals(name("Diamond", 4), chickens.get(0).getCustomName());
		assertEquals(1, player.getItemInHand().getAmount());
	}

	@Test
	public void onlyARightClickWithAKnownEggPlacesAChicken() {
		// Tier 6 is outside the tiers 1 to 5, and an unnamed spawn egg and air are not known eggs,
		// so none of them places a chicken.
		assertEquals(0, place(egg("Coal", 6, 1), world.getBlockAt(0, 64, 0)).size());
		assertEquals(0, place(new ItemStack(Material.MONSTER_EGG), world.getBlockAt(0, 64, 0)).size());
		assertEquals(0, place(new ItemStack(Material.AIR), world.getBlockAt(0, 64, 0)).size());
		ItemStack egg = egg("Coal", 1, 1);
		player.getInventory().setItemInHand(egg);
		// A left click on the block, fired as its own event, must neither place a chicken nor use
		// the egg.
		plugin.getServer().getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, egg, world.getBlockAt(0, 64, 0)));
		assertEquals(0, world.getEntities().size());
		assertEquals(1, player.getItemInHand().getAmount());
	}

	@Test
	public void theStickTurnsANamedChickenIntoItsEgg() {
		Entity chicken = place(egg("Gold", 3, 1), world.getBlockAt(0, 64, 0)).get(0);
		ItemStack stick = new ItemStack(Material.STICK);
		ItemUtils.setItemName(stick, text("PelneTec.Stick"));
		player.getInventory().setItemInHand(stick);
		// The named stick removes the Gold tier-3 chicken and gives back one egg with that kind's
		// and tier's name.
		player.rightClick(chicken);
		assertEquals(0, world.getEntities().size());
		assertEquals(1, count(egg("Gold", 3, 1)));
	}

	@Test
	public void anUnnamedStickCapturesNothing() {
		Entity chicken = world.spawnChicken(at(0, 64, 0), SpawnReason.NATURAL);
		player.getInventory().setItemInHand(new ItemStack(Material.STICK));
		player.rightClick(chicken);
		assertEquals(Arrays.asList(chicken), world.getEntities());
		assertEquals(0, count(new ItemStack(Material.MONSTER_EGG)));
	}

	@Test
	public void aNamedChickenLaysItsTiersCountOfItsKindsItem() {
		Material[] items = { Material.EGG, Material.COAL, Material.IRON_INGOT, Material.GOLD_INGOT, Material.DIAMOND, Material.EMERALD };
		for (int k = 0; k < KINDS.length; k++) {
			// Gives tiers 2, 3, 4, 5, 1, 2 for k = 0 to 5, so every tier from 1 to 5 is laid at
			// least once.
			int tier = (k + 1) % 5 + 1;
			Chicken chicken = (Chicken) place(egg(KINDS[k], tier, 1), world.getBlockAt(k * 4, 64, 0)).get(0);
			ItemStack laid = chicken.layEgg().getItemStack();
			// The laid stack must be the kind's material in a count equal to the tier, for example
			// four iron ingots for Iron at k = 2.
			assertEquals(KINDS[k], items[k], laid.getType());
			assertEquals(KINDS[k], tier, laid.getAmount());
			newPlayer();
		}
	}

	@Test
	public void otherChickensEggsAndOtherItemsStayAsTheyAre() {
		ItemStack laid = world.spawnChicken(at(0, 64, 0), SpawnReason.SPAWNER_EGG).layEgg().getItemStack();
		assertEquals(Arrays.asList(Material.EGG, 1), Arrays.asList(laid.getType(), laid.getAmount()));
		List<Entity> entities = place(egg("Coal", 2, 1), world.getBlockAt(8, 64, 0));
		// The Coal chicken was spawned last, so it is the list's last entry whatever else the
		// world holds.
		Location coal = entities.get(entities.size() - 1).getLocation();
		// A stick dropped right at a Coal chicken stays one stick, since only laid eggs are
		// rewritten.
		ItemStack dropped = world.dropItem(coal, new ItemStack(Material.STICK)).getItemStack();
		assertEquals(Arrays.asList(Material.STICK, 1), Arrays.asList(dropped.getType(), dropped.getAmount()));
	}
}
