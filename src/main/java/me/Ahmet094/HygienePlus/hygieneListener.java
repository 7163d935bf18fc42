/*
 * Tracks player cleanliness from world events, working on the score and status maps held by the
 * plugin instance. Digging or placing dirt, hoeing and hitting animals lower the score. A full
 * cauldron, water when enabled, a paid bath sign or a respawn set it back to 100. Most bath paths
 * also clear poison and reset alterStatus to 10, so the plugin's five-second check will report the
 * next drop. Each handler expects the player's name to be a key in the hygiene map, which
 * onPlayerJoin adds when it is missing.
 */
package me.Ahmet094.HygienePlus;

import java.util.Scanner;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.material.Cauldron;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class hygieneListener implements Listener{
	/**
	 * Owner of the shared per-player maps, the chat prefix and the config. Every handler looks
	 * players up by name.
	 */
	private hygiene_2 plugin;

	public boolean mitWasser;

	public hygieneListener(hygiene_2 instance) {
		plugin = instance;
		// Read once when the listener is built, so a config change only takes effect with a new
		// listener. A missing key reads as false.
		mitWasser = plugin.getConfig().getBoolean("options.NormalWaterCleans");
	}


	@EventHandler
	public void takeAbath(PlayerMoveEvent event){

		// Tests the block at the player's feet on every move. Scores of 96 and above skip the
		// bath, so a clean player can stand in a cauldron untouched. For example, 90 after one
		// decay bathes, but 99.95 does not.
		if(event.getPlayer().getLocation().getBlock().getType() == Material.CAULDRON && plugin.hygiene.get(event.getPlayer().getName()) < 96) {

			Player spieler = event.getPlayer();
			Location loc = spieler.getLocation();
			Block bad = loc.getBlock();						
			@SuppressWarnings("deprecation")
			Cauldron cauldron = (Cauldron) event.getPlayer().getLocation().getBlock().getState().getData();
			if(cauldron.isFull()) {
				String spielername = spieler.getName();

				spieler.sendMessage(plugin.getConfig().getString("messages.tookBathInCauldron").replaceAll("&", "§"));
				plugin.hygiene.put(spielername, 100.0);
				// Setting alterStatus to 10 means any later drop below 95 counts as a worse level
				// in the plugin's five-second check.
				plugin.alterStatus.put(spielername, 10);
				spieler.removePotionEffect(PotionEffectType.POISON);
				// 100 ticks is five seconds of night vision at amplifier 3.
				spieler.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100, 3));
				String hygiene10 = plugin.prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "██████████"+ ChatColor.RED +"►";
				// Only players without hygiene.bypass get neuerStatus set to 10 and the block set
				// to a cauldron again. Both branches send the full bar and push the player out.
				if(!spieler.hasPermission("hygiene.bypass")){
					plugin.neuerStatus.put(spielername, 10);
					spieler.sendMessage(hygiene10);
					bad.setType(Material.CAULDRON);
					// Location.subtract and add change loc itself. The player is moved one block
					// toward the first side found to be air, checked north, south, east, then
					// west. If none is air, the player stays put.
					if(bad.getRelative(BlockFace.NORTH).getType() == Material.AIR) spieler.teleport(loc.subtract(1.0,0,0));
					else if (bad.getRelative(BlockFace.SOUTH).getType() == Material.AIR) spieler.teleport(loc.add(1.0,0,0));
					else if (bad.getRelative(BlockFace.EAST).getType() == Material.AIR)	spieler.teleport(loc.subtract(0, 0, 1.0));
					else if (bad.getRelative(BlockFace.WEST).getType() == Material.AIR) spieler.teleport(loc.add(0, 0, 1.0));
				}
				else {
					spieler.sendMessage(hygiene10);
					if(bad.getRelative(BlockFace.NORTH).getType() == Material.AIR) spieler.teleport(loc.subtract(1.0,0,0));
					else if (bad.getRelative(BlockFace.SOUTH).getType() == Material.AIR) spieler.teleport(loc.add(1.0,0,0));
					else if (bad.getRelative(BlockFace.EAST).getType() == Material.AIR)	spieler.teleport(loc.subtract(0, 0, 1.0));
					else if (bad.getRelative(BlockFace.WEST).getType() == Material.AIR) spieler.teleport(loc.add(0, 0, 1.0));
				}
			}
			else {
				// A cauldron that is not full gives no bath, but the player is still pushed out so
				// the message does not repeat on every move.
				spieler.sendMessage(plugin.getConfig().getString("messages.bathNeedsWater").replaceAll("&", "§"));
				if(bad.getRelative(BlockFace.NORTH).getType() == Material.AIR) spieler.teleport(loc.subtract(1.0,0,0));
				else if (bad.getRelative(BlockFace.SOUTH).getType() == Material.AIR) spieler.teleport(loc.add(1.0,0,0));
				else if (bad.getRelative(BlockFace.EAST).getType() == Material.AIR)	spieler.teleport(loc.subtract(0, 0, 1.0));
				else if (bad.getRelative(BlockFace.WEST).getType() == Material.AIR) spieler.teleport(loc.add(0, 0, 1.0));
			}
		}

		// A water bath resets the score, status and effects like a cauldron and uses the same
		// message key. It does not push the player out; the score of 100 stops it from repeating
		// until the score drops below 96.
		if (mitWasser == true && plugin.hygiene.get(event.getPlayer().getName()) < 96 && (event.getPlayer().getLocation().getBlock().getType() == Material.STATIONARY_WATER || event.getPlayer().getLocation().getBlock().getType() == Material.WATER)) {
			Player spieler = event.getPlayer();
			String spielername = spieler.getName();
			spieler.sendMessage(plugin.getConfig().getString("messages.tookBathInCauldron").replaceAll("&", "§"));
			plugin.hygiene.put(spielername, 100.0);
			plugin.alterStatus.put(spielername, 10);
			spieler.removePotionEffect(PotionEffectType.POISON);
			spieler.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100, 3));
		}			
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		Player spieler = event.getPlayer();
		String spielername = spieler.getName();
		// Existing entries, such as those from the saved maps, are kept, so a rejoining player
		// resumes their old score.
		if(!plugin.hygiene.containsKey(spielername)) {
			plugin.hygiene.put(spielername, 100.0);
		}
		if(!plugin.alterStatus.containsKey(spielername)) {
			plugin.alterStatus.put(spielername, 10);
		}

	}

	// ab hier Spielerhygiene
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		String spielername = event.getPlayer().getName();

		if(event.getBlock().getType() == Material.DIRT || event.getBlock().getType() == Material.GRASS) {
			// Each dirt or grass block broken costs 0.05, so 20 blocks cost one point.
			plugin.hygiene.put(spielername, plugin.hygiene.get(spielername) - 0.05);

		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Block b = event.getBlock();
		String spielername = event.getPlayer().getName();

		if(b.getType() == Material.DIRT){
			plugin.hygiene.put(spielername, plugin.hygiene.get(spielername) - 0.05);
		}

	}

	@EventHandler 
	public void schlachten(EntityDamageByEntityEvent event) {
		if(event.getDamager() instanceof Player && !(event.getEntity() instanceof Player)) {
			Entity tier = event.getEntity();
			Player spieler = (Player) event.getDamager();
			String spielername = spieler.getName();
			if(tier instanceof Animals) {
				// Applied once per damage event, so each hit on an animal costs 0.5.
				plugin.hygiene.put(spielername, plugin.hygiene.get(spielername) - 0.5);
			}
		} 
	}

	@EventHandler
	public void interaktionen(PlayerInteractEvent event) {
		Player spieler = event.getPlayer();
		String spielername = spieler.getName();
		String hygiene10 = plugin.prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "██████████"+ ChatColor.RED +"►";

		if(event.getAction() == Action.RIGHT_CLICK_BLOCK){

			// Any right-click on a block while holding one of the five hoes costs 0.05, whatever
			// the block.
			if((spieler.getItemInHand().getType() == Material.DIAMOND_HOE || spieler.getItemInHand().getType() == Material.GOLD_HOE || spieler.getItemInHand().getType() == Material.IRON_HOE || spieler.getItemInHand().getType() == Material.STONE_HOE || spieler.getItemInHand().getType() == Material.WOOD_HOE)){
				plugin.hygiene.put(spielername, plugin.hygiene.get(spielername) - 0.05);
			}

			if(event.getClickedBlock().getType() == Material.SIGN_POST || event.getClickedBlock().getType() == Material.WALL_SIGN){
				Sign sign = (Sign) event.getClickedBlock().getState();
				// The header matches regardless of case, so the "[Take a Bath]" text checked in
				// schildBeschriften also works here.
				if(sign.getLine(0).equalsIgnoreCase("[Take a bath]")){
					String kosten = sign.getLine(2);

					@SuppressWarnings("resource")
					Scanner sc = new Scanner(kosten);

					if(!sc.hasNextDouble()) return;
					double preis = sc.nextDouble();

					// !(preis >= 0) rejects negative values and NaN alike. Without an economy no bath
					// is sold. The balance is checked before anything is withdrawn.
					if(!(preis >= 0) || hygiene_2.economy == null || !hygiene_2.economy.has(spielername, preis)) return;
					EconomyResponse zahlung = hygiene_2.economy.withdrawPlayer(spielername, preis);
					if(zahlung == null || !zahlung.transactionSuccess()) return;

					spieler.sendMessage(plugin.getConfig().getString("messages.tookBathViaSign").replaceAll("&", "§").replaceAll("<costs>", plugin.getConfig().getInt("options.BathCostsViaSign") + ""));
					spieler.sendMessage(hygiene10);
					plugin.hygiene.put(spielername, 100.0);
					spieler.removePotionEffect(PotionEffectType.POISON);
					// Amplifier 9 here, against 3 for a cauldron bath. The duration is also five
					// seconds.
					spieler.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100, 9));
					plugin.alterStatus.put(spielername, 10);
				}
			}
		}
	}

	@EventHandler
	public void schildBeschriften(SignChangeEvent event) {
		// Wall signs and sign posts alike, as clicking works on both.
		if(event.getBlock().getType() == Material.WALL_SIGN || event.getBlock().getType() == Material.SIGN_POST){
			Player spieler = event.getPlayer();
			if(event.getLine(0).equalsIgnoreCase("[Take a Bath]")){
				if(spieler.hasPermission("hygiene.createSign") || spieler.isOp()){
					event.setLine(1, "costs:");
					event.setLine(2, plugin.getConfig().getInt("options.BathCostsViaSign") + "");
					event.setLine(3, "per bath!");
					event.getPlayer().sendMessage(ChatColor.GREEN + "Bath sigh created!");
				}
				else {
					// The header is cleared, so the sign cannot be clicked for a bath.
					event.setLine(0, "");
					event.getPlayer().sendMessage(ChatColor.RED + "You don't have the permission to create a bath-sign!");
				}
			}
		}
	}

	@EventHandler
	public void wiederGeburt(PlayerRespawnEvent event){
		Player spieler = event.getPlayer();
		String spielername = event.getPlayer().getName();
		// neuerStatus is not reset here. The plugin's five-second task recomputes it from the new
		// score of 100.
		plugin.hygiene.put(spielername, 100.0);
		spieler.removePotionEffect(PotionEffectType.POISON);
		plugin.alterStatus.put(spielername, 10);
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		// Turns & color codes in any player's chat message into colors.
		String nachricht = ChatColor.translateAlternateColorCodes('&', event.getMessage());
		event.setMessage(nachricht);	
	}



}
