/*
 * Plugin entry point: on enable it builds the shared ChestUtils, registers the break and inventory
 * listeners, and binds the chestp command, each holding this plugin to reach the utils and config.
 */
package com.fenrirel.preview;

import com.fenrirel.preview.commands.Commands;
import com.fenrirel.preview.listeners.ChestBreakEvent;
import com.fenrirel.preview.listeners.InventoryEvents;
import com.fenrirel.preview.utils.ChestUtils;

import org.bukkit.plugin.java.JavaPlugin;

public class ChestPreview extends JavaPlugin {

	private ChestUtils utils;

	@Override
	public void onEnable() {

		utils = new ChestUtils(this);

		getServer().getPluginManager().registerEvents(new ChestBreakEvent(this), this);
		getServer().getPluginManager().registerEvents(new InventoryEvents(this), this);

		getCommand("chestp").setExecutor(new Commands(this));
	}

	public ChestUtils getUtils() {
		return utils;
	}
}
