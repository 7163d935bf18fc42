// Stand-in for the Bukkit server API: an online player; it prints what the player notices.
package org.bukkit.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
	private Location location;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name, boolean op, List<String> permissions, Location location) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	/**
	 * Unlike Bukkit, this always succeeds and prints the new place.
	 */
	public void teleport(Location location) {
		setLocation(location);
		sendMessage("teleported to " + location);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Unlike Bukkit, only the type is kept and each change is printed.
	 */
	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect.getType());
		sendMessage("effect " + effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type)) sendMessage("effect " + type + " removed");
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
}
