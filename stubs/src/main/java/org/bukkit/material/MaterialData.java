// Stand-in for the Bukkit server API: a block's data value.
package org.bukkit.material;

public class MaterialData {
	protected final int data;

	public MaterialData(int data) {
		this.data = data;
	}
}
