// Stand-in for the Bukkit server API: block and item types, by their pre-1.13 names.
package org.bukkit;

public enum Material {
	AIR, CAULDRON, WATER, STATIONARY_WATER, DIRT, GRASS, WOOD_HOE, STONE_HOE, IRON_HOE, GOLD_HOE, DIAMOND_HOE, SIGN_POST, WALL_SIGN
}
