// Stand-in for the Bukkit server API: a block's state.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Cauldron;
import org.bukkit.material.MaterialData;

public class BlockState {
	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public MaterialData getData() {
		return block.getType() == Material.CAULDRON ? new Cauldron(block.data) : new MaterialData(block.data);
	}
}
