/*
 * Plugin entry point that holds the per-player hygiene score, keyed by name, along with the two
 * status levels that the listener and the timers share. On enable it connects a Vault economy if
 * one is registered, registers the listener, writes config defaults and tries to load the three
 * maps from the data folder. It then starts two timers: one takes 10 points off each online player
 * and shows their bar, and the other compares the current level with the last one shown and
 * reports any drop. On disable the three maps are passed to HashTagController.save.
 */
package me.Ahmet094.HygienePlus;

import java.io.File;
import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class hygiene_2 extends JavaPlugin {

	/**
	 * Stays null if no Vault economy provider is registered. Sign baths are then refused.
	 */
	public static Economy economy = null;

	/**
	 * Score per player name. Baths set it to 100, and events and the timer lower it.
	 */
	public HashMap <String, Double> hygiene = new HashMap<String, Double>();
	/**
	 * Level from 0 to 10 last shown to the player. It is set by benachrichtigungen and reset to 10
	 * by baths.
	 */
	public HashMap <String, Integer> alterStatus = new HashMap<String, Integer>();
	/**
	 * Level from 0 to 10 computed from the score every five seconds.
	 */
	public HashMap <String, Integer> neuerStatus = new HashMap<String, Integer>();

	public HashMap <String, String> todesListe = new HashMap<String, String>();

	hygieneListener hygL;
	public String prefix;

	public void onLoad() {
		System.out.println("Hygiene v1.1 by ExampleDev has been loaded!");
	}

	public void onDisable() {
		try {
			// Each map is saved separately. If one save throws, the maps after it are not saved in
			// this call.
			HashTagController.save(hygiene, getDataFolder() + File.separator + "hygiene.bin");
			HashTagController.save(alterStatus, getDataFolder() + File.separator + "alterStatus.bin");
			HashTagController.save(neuerStatus, getDataFolder() + File.separator + "neuerStatus.bin");
		} catch (Exception e) {
			System.out.println(e.getMessage());			
		}

		System.out.println("Hygiene v1.4 by ExampleDev has been disabled!");
	}

	@SuppressWarnings("unchecked")
	public void onEnable() {

		setupEconomy();
		PluginManager pm = getServer().getPluginManager();

		// The listener is built before the defaults below are added, so it reads the config as
		// loaded from disk.
		pm.registerEvents(new hygieneListener(this), this);

		getServer().broadcastMessage(ChatColor.YELLOW + "Hygiene v1.4 by ExampleDev has been enabled!");

		// copyDefaults makes saveConfig write any keys missing from the file with these values,
		// while keeping values already set.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("messages.tookBathInCauldron", "&aYou just took a bath!");
		getConfig().addDefault("messages.tookBathViaSign", "&aYou just took a bath for &e<costs>");
		getConfig().addDefault("messages.shouldTakeABath", "&cYou should take a bath right now!");
		getConfig().addDefault("messages.bathNeedsWater", "&cYour bath needs to be filled with water!");
		getConfig().addDefault("messages.noPermissionToCreateBathSign", "&cYou don't have permission to create a bath-sign!");
		getConfig().addDefault("messages.hint", "&cGet into a cauldron or take a bath via sign!");
		getConfig().addDefault("messages.prefix", "&b«&eHygiene&b»");
		getConfig().addDefault("options.BathCostsViaSign", 20);
		getConfig().addDefault("options.poisonIfDirty", true); // Vergiftet Spieler, wenn er nicht seine Hygiene erneuert hat
		saveConfig();

		// & is replaced with §, so prefixes written with & color codes show in color.
		prefix = getConfig().getString("messages.prefix").replaceAll("&", "§");

		try {
			// If a load throws, that map and the ones after it keep their current values. For
			// example, if alterStatus.bin fails, hygiene is loaded while alterStatus and
			// neuerStatus stay empty.
			hygiene = (HashMap <String, Double>) HashTagController.load(getDataFolder() + File.separator + "hygiene.bin");
			alterStatus = (HashMap <String, Integer>) HashTagController.load(getDataFolder() + File.separator + "alterStatus.bin");
			neuerStatus = (HashMap <String, Integer>) HashTagController.load(getDataFolder() + File.separator + "neuerStatus.bin");

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		// zieht regelmäßig 10 Hygienepunkte ab und zeigt den neuen Stand an
		getServer().getScheduler().scheduleSyncRepeatingTask(this,new Runnable() {
			public void run() {

				for (Player spieler : Bukkit.getOnlinePlayers()) {
					String spielername = spieler.getName();
					// Only positive scores lose 10, so 5 becomes -5 and then stops dropping.
					if(hygiene.get(spielername) > 0) hygiene.put(spielername, hygiene.get(spielername) - 10);
					double hygpunkte = hygiene.get(spielername);

					benachrichtigungen(spieler, hygpunkte);
				}
			}
		},100L, 360000L);

		// Starts after one second and runs every 100 ticks, which is five seconds.
		getServer().getScheduler().scheduleSyncRepeatingTask(this,new Runnable() {
			public void run() {

				for (Player spieler : Bukkit.getOnlinePlayers()) {
					String spielername = spieler.getName();
					double hygpunkte = hygiene.get(spielername);

					// The bands are mutually exclusive. For example, 14.99 gives 1, 15 gives 2 and
					// 95 gives 10.
					if(hygpunkte <= 5)   neuerStatus.put(spielername, 0);
					if(hygpunkte > 5 &&  hygpunkte < 15)  neuerStatus.put(spielername, 1);
					if(hygpunkte >= 15 && hygpunkte < 25) neuerStatus.put(spielername, 2);
					if(hygpunkte >= 25 && hygpunkte < 35) neuerStatus.put(spielername, 3);
					if(hygpunkte >= 35 && hygpunkte < 45) neuerStatus.put(spielername, 4);
					if(hygpunkte >= 45 && hygpunkte < 55) neuerStatus.put(spielername, 5);
					if(hygpunkte >= 55 && hygpunkte < 65) neuerStatus.put(spielername, 6);
					if(hygpunkte >= 65 && hygpunkte < 75) neuerStatus.put(spielername, 7);
					if(hygpunkte >= 75 && hygpunkte < 85) neuerStatus.put(spielername, 8);
					if(hygpunkte >= 85 && hygpunkte < 95) neuerStatus.put(spielername, 9);
					if(hygpunkte >= 95) neuerStatus.put(spielername, 10);

					// Only a worse level triggers a message. benachrichtigungen then stores the
					// new level in alterStatus, so the same drop is not reported twice. For
					// example, 95 going to 94.95 moves from 10 to 9 and shows the bar once.
					if(neuerStatus.get(spielername) < alterStatus.get(spielername)) benachrichtigungen(spieler, hygpunkte);
				}
			}
		},20L, 5 * 20L);
		// schaut alle fünf Sekunden, ob sich die Hygiene des Spielers verschlechtert hat
	}

	/**
	 * Sends the bar for the score's band and records that band in alterStatus, using the same
	 * bands as the five-second task.
	 */
	public void benachrichtigungen(Player spieler, double hygpunkte) {
		String spielername = spieler.getName();
		String hygiene0  = prefix + ChatColor.RED + "◄░░░░░░░░░░►?";
		String hygiene1 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "█"  + ChatColor.RED + "░░░░░░░░░►";
		String hygiene2 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "██" + ChatColor.RED + "░░░░░░░░►";
		String hygiene3 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "███"+ ChatColor.RED + "░░░░░░░►";
		String hygiene4 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "████"+ ChatColor.RED + "░░░░░░►";
		String hygiene5 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "█████"+ ChatColor.RED + "░░░░░►";
		String hygiene6 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "██████"+ ChatColor.RED + "░░░░►";
		String hygiene7 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "███████"+ ChatColor.RED + "░░░►";
		String hygiene8 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "████████"+ ChatColor.RED + "░░►";
		String hygiene9 =  prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "█████████"+ ChatColor.RED + "░►";
		String hygiene10 = prefix + ChatColor.RED + "◄"+ ChatColor.GREEN + "██████████"+ ChatColor.RED +"►";

		if(hygpunkte <= 5) {
			spieler.sendMessage(hygiene0);
			spieler.sendMessage(getConfig().getString("messages.shouldTakeABath").replaceAll("&", "§"));
			// Poison lasts 9999999 ticks at amplifier 1 and is only removed by a bath or a
			// respawn.
			if (getConfig().getBoolean("options.poisonIfDirty")) spieler.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 9999999, 1));
			alterStatus.put(spielername, 0);
		}
		if(hygpunkte > 5 && hygpunkte < 15) {
			spieler.sendMessage(hygiene1);
			alterStatus.put(spielername, 1);
		}
		if(hygpunkte >= 15 && hygpunkte < 25) {
			spieler.sendMessage(hygiene2);
			alterStatus.put(spielername, 2);
		}
		if(hygpunkte >= 25 && hygpunkte < 35) {
			spieler.sendMessage(hygiene3);
			alterStatus.put(spielername, 3);
		}
		if(hygpunkte >= 35 && hygpunkte < 45) {
			spieler.sendMessage(hygiene4);
			alterStatus.put(spielername, 4);
		}
		if(hygpunkte >= 45 && hygpunkte < 55) {
			spieler.sendMessage(hygiene5);
			alterStatus.put(spielername, 5);
		}
		if(hygpunkte >= 55 && hygpunkte < 65) {
			spieler.sendMessage(hygiene6);
			alterStatus.put(spielername, 6);
		}
		if(hygpunkte >= 65 && hygpunkte < 75) {
			spieler.sendMessage(hygiene7);
			alterStatus.put(spielername, 7);
		}
		if(hygpunkte >= 75 && hygpunkte < 85) {
			spieler.sendMessage(hygiene8);
			alterStatus.put(spielername, 8);
		}
		if(hygpunkte >= 85 && hygpunkte < 95) {
			spieler.sendMessage(hygiene9);
			alterStatus.put(spielername, 9);
		}
		if(hygpunkte >= 95) {
			spieler.sendMessage(hygiene10);
			alterStatus.put(spielername, 10);
		}

	}

	/**
	 * Only players using the label hyg get their bar shown. Returning false for anything else lets
	 * Bukkit treat the command as unhandled.
	 */
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player && label.equalsIgnoreCase("hyg")) {
			Player spieler = (Player) sender;
			String spielername = sender.getName();

			double hygpunkte = hygiene.get(spielername);

			hygiene_2.this.benachrichtigungen(spieler, hygpunkte);
			return true;
		}
		return false;
	}

	/**
	 * Looks up the registered Vault Economy service and stores it in the static field. If no
	 * provider is registered, the field stays null and sign baths are refused.
	 */
	private boolean setupEconomy()
	{
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

}
