// Stand-in for Vault's economy API, keeping what an economy plugin would: a balance per name, in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String name) {
		return balances.containsKey(name) ? balances.get(name) : 0;
	}

	public void setBalance(String name, double amount) {
		balances.put(name, amount);
	}

	public boolean has(String name, double amount) {
		return getBalance(name) >= amount;
	}

	public EconomyResponse withdrawPlayer(String name, double amount) {
		if (!has(name, amount)) return new EconomyResponse(false);
		setBalance(name, getBalance(name) - amount);
		return new EconomyResponse(true);
	}
}
