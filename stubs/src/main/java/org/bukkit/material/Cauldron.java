// Stand-in for the Bukkit server API: a cauldron's data, its water level from 0 to 3.
package org.bukkit.material;

public class Cauldron extends MaterialData {
	public Cauldron(int data) {
		super(data);
	}

	public boolean isFull() {
		return data == 3;
	}
}
