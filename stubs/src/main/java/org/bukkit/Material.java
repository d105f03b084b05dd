// Stand-in for Bukkit's Material: the block types the plugin and the console use.
package org.bukkit;

public enum Material {

	AIR, STONE, CHEST, TRAPPED_CHEST, FURNACE
}
