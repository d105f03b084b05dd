// Stand-in for Bukkit's ChatColor: a colour whose text is its colour code.
package org.bukkit;

public enum ChatColor {

	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
