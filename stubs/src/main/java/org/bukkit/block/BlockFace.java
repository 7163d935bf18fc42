// Stand-in for the Bukkit server API: the sides of a block, with the directions used before 1.4.6.
package org.bukkit.block;

public enum BlockFace {
	NORTH(-1, 0), SOUTH(1, 0), EAST(0, -1), WEST(0, 1);

	final int modX, modZ;

	BlockFace(int modX, int modZ) {
		this.modX = modX;
		this.modZ = modZ;
	}
}
