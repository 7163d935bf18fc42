// Stand-in for the Bukkit server API: the state of a sign block, with its four lines.
package org.bukkit.block;

public class Sign extends BlockState {
	Sign(Block block) {
		super(block);
	}

	public String getLine(int index) {
		return block.lines[index];
	}
}
