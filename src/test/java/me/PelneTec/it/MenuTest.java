/*
 * Exercises the four upgrade menus, the static inventories Menu.Tier2 to Menu4.Tier5: opening them
 * with /upgrade, trading nine eggs of a tier for one of the next, Next and Back navigation, and
 * keeping items from moving in or out. Buttons are found by the slots set in the config.
 */
package me.PelneTec.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import me.PelneTec.it.Menu.Menu;
import me.PelneTec.it.Menu.Menu2;
import me.PelneTec.it.Menu.Menu3;
import me.PelneTec.it.Menu.Menu4;

public class MenuTest extends PluginTest {

	/** The menus of Tier-2 to Tier-5, in order. */
	static Inventory menu(int tier) {
		// Index tier - 2, so tier 2 gives Menu.Tier2 and tier 5 gives Menu4.Tier5; any other tier
		// throws ArrayIndexOutOfBoundsException.
		return new Inventory[] { Menu.Tier2, Menu2.Tier3, Menu3.Tier4, Menu4.Tier5 }[tier - 2];
	}

	static int slot(String button) {
		// A button sits at the same slot in every menu, read from a key such as
		// PelneTec.MenuTier.Coal.Slot.
		return plugin.getConfig().getInt("PelneTec.MenuTier." + button + ".Slot");
	}

	@Test
	public void upgradeOpensTheTier2Menu() {
		player.addPermission("PelneTec.upgrade");
		// Typed in capitals, the command must still open the Tier-2 menu.
		assertTrue(player.chat("/UPGRADE"));
		assertSame(Menu.Tier2, player.getOpenInventory());
		assertEquals("Tier-2", player.getOpenInventory().getName());
	}

	@Test
	public void upgradeWithoutPermissionOnlyTellsSo() {
		assertTrue(player.chat("/upgrade"));
		assertEquals(null, player.getOpenInventory());
		assertEquals(Arrays.asList("§4You don't have permissions."), player.getMessages());
	}

	@Test
	public void eachMenuTradesNineEggsOfTheTierBelowForOne() {
		for (int tier = 2; tier <= 5; tier++) {
			for (String kind : KINDS) {
				// Eleven eggs in two stacks: nine are taken across them.
				player.getInventory().setItem(3, egg(kind, tier - 1, 5));
				player.getInventory().setItem(20, egg(kind, tier - 1, 6));
				player.openInventory(menu(tier));
				// The cancelled click leaves two old eggs and one new one; the label, such as
				// Coal3, names the kind and menu tier that failed.
				assertTrue(player.click(slot(kind)).isCancelled());
				assertEquals(kind + tier, 2, count(egg(kind, tier - 1, 1)));
				assertEquals(kind + tier, 1, count(egg(kind, tier, 1)));
				assertEquals(text("PelneTec.MenuTier.UpgradeMessage"), lastMessage());
				assertSame(menu(tier), player.getOpenInventory());
				newPlayer();
			}
		}
	}

	@Test
	public void eightEggsAreNotEnough() {
		for (int tier = 2; tier <= 5; tier++) {
			for (int k = 0; k < KINDS.length; k++) {
				// Another kind's eggs of the same tier do not count.
				player.getInventory().addItem(egg(KINDS[k], tier - 1, 8), egg(KINDS[(k + 1) % 6], tier - 1, 9));
				player.openInventory(menu(tier));
				// Eight eggs of the kind fail even beside nine of the next kind (Emerald pairs
				// with Normal), so nothing is taken and the fail message is sent.
				assertTrue(player.click(slot(KINDS[k])).isCancelled());
				assertEquals(8, count(egg(KINDS[k], tier - 1, 1)));
				assertEquals(0, count(egg(KINDS[k], tier, 1)));
				assertEquals(text("PelneTec.MenuTier.UpgradefailMessage"), lastMessage());
				newPlayer();
			}
		}
	}

	@Test
	public void nextAndBackOpenTheNeighbouringMenus() {
		// Each Next moves up one tier and each Back down one, through the same config slots.
		for (int tier = 2; tier <= 5; tier++) {
			if (tier < 5) {
				player.openInventory(menu(tier));
				assertTrue(player.click(slot("Next")).isCancelled());
				assertSame(menu(tier + 1), player.getOpenInventory());
			}
			if (tier > 2) {
				player.openInventory(menu(tier));
				assertTrue(player.click(slot("Back")).isCancelled());
				assertSame(menu(tier - 1), player.getOpenInventory());
			}
		}
	}

	@Test
	public void buttonsWorkOnlyInTheirMenu() {
		// A plain chest with the Normal and Next buttons copied to their slots: clicks there are
		// not cancelled, trade nothing and open no menu, so the handlers act on the menus alone.
		Inventory chest = Bukkit.getServer().createInventory(null, 54, "Chest");
		chest.setItem(slot("Normal"), Menu.Tier2.getItem(slot("Normal")));
		chest.setItem(slot("Next"), Menu.Tier2.getItem(slot("Next")));
		player.getInventory().addItem(egg("Normal", 1, 9));
		player.openInventory(chest);
		assertFalse(player.click(slot("Normal")).isCancelled());
		assertFalse(player.click(slot("Next")).isCancelled());
		assertEquals(9, count(egg("Normal", 1, 1)));
		assertSame(chest, player.getOpenInventory());
	}

	@Test
	public void noClickOrDragMovesAnItemInOrOutOfAMenu() {
		// An unnamed arrow, of the Next and Back buttons' material, in the player's own first slot.
		player.getInventory().setItem(0, new ItemStack(Material.ARROW));
		// System.err is captured, and restored in finally so later tests print as before, to check
		// that nothing was printed to it.
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors));
		try {
			for (int tier = 2; tier <= 5; tier++) {
				player.openInventory(menu(tier));
				// Clicks at slots 54 and 0 must both be cancelled; -999 is the slot Bukkit reports
				// for a click outside the window, and its result is not checked.
				assertTrue(player.click(54).isCancelled());
				assertTrue(player.click(0).isCancelled());
				player.click(-999);
				assertTrue(player.drag().isCancelled());
				assertSame(menu(tier), player.getOpenInventory());
			}
		} finally {
			System.setErr(err);
		}
		// No handler failed on the unnamed arrow or on the click outside the window.
		assertEquals("", errors.toString());
		assertTrue(player.getMessages().isEmpty());
	}

	@Test
	public void aNewEggThatDoesNotFitFallsAtThePlayersFeet() {
		for (int tier = 2; tier <= 5; tier++) {
			for (String kind : KINDS) {
				// Nine eggs out of twenty free no slot of a full inventory.
				player.getInventory().setItem(0, egg(kind, tier - 1, 20));
				for (int slot = 1; slot < 36; slot++) {
					player.getInventory().setItem(slot, new ItemStack(Material.FEATHER, 64));
				}
				player.openInventory(menu(tier));
				player.click(slot(kind));
				// Nine of the twenty are taken, leaving 11 in slot 0, so every slot stays filled
				// and the new egg is dropped as the world's only entity.
				assertEquals(11, count(egg(kind, tier - 1, 1)));
				assertEquals(1, world.getEntities().size());
				assertTrue(((Item) world.getEntities().get(0)).getItemStack().isSimilar(egg(kind, tier, 1)));
				newPlayer();
			}
		}
	}
}
