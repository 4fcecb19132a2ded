/*
 * Names chickens as they spawn, so that most of them turn into one of the configured chicken
 * kinds. For every chicken spawn not caused by a spawn egg, it rolls one number and picks a
 * configured name from it. It then shows that name above the chicken. The name is read from the
 * plugin config on each spawn, so config edits that are reloaded apply to later spawns.
 */
package me.PelneTec.it.Chickens;

import java.util.Random;

import me.PelneTec.it.Main;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class RandomSpawn implements Listener {
/**
 * Used only to read the configured name texts when a chicken spawns.
 */
private Main plugin;

public RandomSpawn(Main plugin) {
	this.plugin = plugin;
}

@EventHandler
public void Spawn(CreatureSpawnEvent e) {
	// Chickens from spawn eggs are skipped, so named eggs keep the name they already carry; any
	// other reason, such as natural or breeding spawns, goes through the roll.
	if(e.getEntityType() == EntityType.CHICKEN && (e.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER_EGG)) {
		Random r = new Random();
		// The roll is 0 to 17 and every value has a branch below, so each chicken that passes the
		// filter gets a name. The odds are Coal 6/18 (0, 6–10), Normal 8/18 (5, 11–17), and Iron,
		// Gold, Diamond and Emerald 1/18 each.
		int random = r.nextInt(18);
		if(random == 0) {
			// The & in the config text becomes § so its color codes show. The " - §2Tier 1" suffix
			// matches the egg names built by /givechickens in Main.
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 1) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Iron").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 2) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Gold").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 3) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Diamond").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 4) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Emerald").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 5) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 6) {
			// Values 6 to 10 repeat Coal only to raise its share of the roll.
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 7) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 8) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 9) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 10) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Coal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 11) {
			// Values 11 to 17 repeat Normal, which makes it the most likely result.
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 12) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 13) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 14) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 15) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 16) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
		if(random == 17) {
			e.getEntity().setCustomName(plugin.getConfig().getString("PelneTec.Normal").replace("&", "§") + " - §2Tier 1");
			e.getEntity().setCustomNameVisible(true);
		}
	}
}

}
