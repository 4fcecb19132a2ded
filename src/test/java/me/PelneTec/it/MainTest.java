/*
 * Checks what enabling the plug-in leaves behind: the default config file, one shaped stick recipe
 * and the /givechickens command for admins.
 */
package me.PelneTec.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

public class MainTest extends PluginTest {

	@Test
	public void enablingWritesTheDefaultConfig() {
		// Read from disk rather than from getConfig, and PluginTest deletes the file before
		// enabling, so this proves the plug-in saved it.
		FileConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/PelneTec/config.yml"));
		assertTrue(saved.getBoolean("PelneTec.StickCraftable"));
		assertEquals(280, saved.getInt("PelneTec.StickCrafting.Object5"));
		// The file keeps the & colour codes; they become § only when read through text.
		assertEquals("&bDiamond &fChicken", saved.getString("PelneTec.Diamond"));
		assertEquals("&aNext", saved.getString("PelneTec.MenuTier.Next.Title"));
	}

	@Test
	public void theStickRecipeTakesTheNineConfiguredIngredients() {
		Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator();
		// The stick recipe must be the server's first and only recipe.
		ShapedRecipe recipe = (ShapedRecipe) recipes.next();
		assertEquals(Material.STICK, recipe.getResult().getType());
		assertEquals(text("PelneTec.Stick"), recipe.getResult().getItemMeta().getDisplayName());
		assertArrayEquals(new String[] { "ABC", "DEF", "GHI" }, recipe.getShape());
		for (int i = 1; i <= 9; i++) {
			// Ingredient i sits at letter A + i - 1, so Object5, id 280 (STICK in Material), is
			// the centre letter E.
			ItemStack ingredient = recipe.getIngredientMap().get((char) ('A' + i - 1));
			assertEquals(plugin.getConfig().getInt("PelneTec.StickCrafting.Object" + i), ingredient.getTypeId());
			assertEquals(plugin.getConfig().getInt("PelneTec.StickCrafting.Data-Value" + i), ingredient.getData().getData());
		}
		assertTrue(!recipes.hasNext());
	}

	@Test
	public void giveChickensGivesEachKindsEggsAndTheStick() {
		player.addPermission("PelneTec.Admin");
		assertTrue(player.chat("/givechickens"));
		for (String kind : KINDS) {
			assertEquals(kind, 64, count(egg(kind, 1, 1)));
		}
		// After the six kinds' eggs, the stick is expected in slot 6.
		ItemStack stick = player.getInventory().getItem(6);
		assertEquals(Material.STICK, stick.getType());
		assertEquals(text("PelneTec.Stick"), stick.getItemMeta().getDisplayName());
		assertTrue(player.getMessages().isEmpty());
	}

	@Test
	public void giveChickensWithoutAdminOnlyTellsSo() {
		assertTrue(player.chat("/givechickens"));
		assertEquals(Arrays.asList("§4You don't have permissions."), player.getMessages());
		// All 36 slots stay empty.
		assertEquals(Arrays.asList(new ItemStack[36]), Arrays.asList(player.getInventory().getContents()));
	}
}
