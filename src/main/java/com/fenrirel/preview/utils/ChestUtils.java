/*
 * Keeps preview chest registrations in the plugin config, one top-level section per block keyed by
 * world,x,y,z, holding an active flag and the owner's UUID. Lookups and removal act only on chest
 * or trapped chest blocks; removal clears the flag rather than deleting the section, and each
 * change saves the config.
 */
package com.fenrirel.preview.utils;

import com.fenrirel.preview.ChestPreview;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ChestUtils {

	private ChestPreview preview;

	public ChestUtils(ChestPreview preview) {
		this.preview = preview;
	}

	/**
	 * Gives the owner UUID string for an active registered chest, else null, including for a null
	 * location or any non-chest block.
	 */
	public String isPreviewChest(Location location) {
		if (location == null) return null;

		if (location.getBlock().getType().name().equalsIgnoreCase("CHEST") || location.getBlock().getType().name().equalsIgnoreCase("TRAPPED_CHEST")) {
			String path = getLocationAsString(location) + ".active";

			if(containsSection(location)) {
				if (preview.getConfig().getBoolean(path)) {
					return preview.getConfig().getString(getLocationAsString(location) + ".owner");
				}
			} else {
				return null;
			}
		}
		return null;
	}

	public void addChest(Player owner, Location location) {

		String path = getLocationAsString(location);
		preview.getConfig().set(path + ".active", true);
		preview.getConfig().set(path + ".owner", owner.getUniqueId().toString());

		preview.saveConfig();

		owner.sendMessage(ChatColor.BLUE + "[ChestPreview] Chest is now a preview chest");
	}

	public boolean removeChest(Player owner, Location location) {

		if (location.getBlock().getType().name().equalsIgnoreCase("CHEST") || location.getBlock().getType().name().equalsIgnoreCase("TRAPPED_CHEST")) {
				String path = getLocationAsString(location) + ".active";

				if (containsSection(location)) {
					if (preview.getConfig().getBoolean(path)) {
						preview.getConfig().set(path, false);
						preview.saveConfig();
						owner.sendMessage(ChatColor.BLUE + "[ChestPreview] Preview chest removed");
						return true;
					}
				}
		}
		owner.sendMessage(ChatColor.BLUE + "[ChestPreview] Preview chest could not be removed");
		return false;
	}

	public boolean containsSection(Location location) {
		String loc = getLocationAsString(location);
		// Scans only top-level keys and compares ignoring case, so world,10,64,-3 matches
		// World,10,64,-3.
		for (String key : preview.getConfig().getKeys(false)) {
			if (key.equalsIgnoreCase(loc)) return true;
		}
		return false;
	}

	public String getLocationAsString(Location location) {
		// Block coordinates make every point inside one block give the same key, so x 10.7 becomes
		// 10.
		return location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
	}
}
