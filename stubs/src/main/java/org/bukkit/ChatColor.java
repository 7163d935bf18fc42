// Stand-in for the Bukkit server API: chat colours.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			// Bukkit also lowercases the code letter; this stub keeps its case.
			if (chars[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0) chars[i] = '\u00a7';
		}
		return new String(chars);
	}
}
