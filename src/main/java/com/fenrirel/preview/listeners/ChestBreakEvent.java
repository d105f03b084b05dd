/*
 * Cancels breaking any block that ChestUtils reports as an active preview chest and tells the
 * player why; other blocks break normally.
 */
package com.fenrirel.preview.listeners;

import com.fenrirel.preview.ChestPreview;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class ChestBreakEvent implements Listener {

	private ChestPreview preview;

	public ChestBreakEvent(ChestPreview preview) {
		this.preview = preview;
	}

	@EventHandler
	public void onBreakChest(BlockBreakEvent e) {

		// Holds the owner's UUID string, or null for non-chests and for untracked or inactive
		// chests.
		String ownerUUID = preview.getUtils().isPreviewChest(e.getBlock().getLocation());
		if (ownerUUID != null) {
			e.getPlayer().sendMessage(ChatColor.RED + "[ChestPreview] You cannot break that chest as it is a preview chest");
			e.setCancelled(true);
		}
	}
}
