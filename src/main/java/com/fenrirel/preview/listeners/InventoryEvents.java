/*
 * Stops players from moving items in preview chests. Right-clicking a chest records its location
 * per player in lastClicked; closing an inventory or right-clicking another block clears it. Each
 * inventory click looks up that player's remembered location and, if ChestUtils reports it as an
 * active preview chest, cancels the click and warns the player.
 */
package com.fenrirel.preview.listeners;

import com.fenrirel.preview.ChestPreview;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class InventoryEvents implements Listener {

	private ChestPreview preview;

	public InventoryEvents(ChestPreview preview) {
		this.preview = preview;
	}

	/**
	 * Keyed by player UUID string, holding at most one location per player, replaced on each chest
	 * right-click.
	 */
	private HashMap<String, Location> lastClicked = new HashMap<>();

	@EventHandler
	public void onClick(PlayerInteractEvent e) {

		// The RIGHT_CLICK_BLOCK test comes first so getClickedBlock is only read when a block was
		// actually clicked.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && (e.getClickedBlock().getType().name().equalsIgnoreCase("CHEST") || e.getClickedBlock().getType().name().equalsIgnoreCase("TRAPPED_CHEST"))) {
			addClick(e.getPlayer(), e.getClickedBlock().getLocation());
		} else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Any other block, such as a furnace, drops a chest clicked before that did not open.
			removeLastClick(e.getPlayer());
		}
	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {

		if (e.getPlayer() instanceof Player) {

			if (getLastClicked((Player) e.getPlayer()) != null) {
				removeLastClick((Player) e.getPlayer());
			}
		}
	}

	@EventHandler
	public void onItemMove(InventoryClickEvent e) {

		if (e.getWhoClicked() instanceof Player) {

			Player player = (Player) e.getWhoClicked();
			Location last = getLastClicked(player);

			// The block type is checked again because the remembered location may no longer hold a
			// chest by the time of the click.
			if (last != null && (last.getBlock().getType().name().equalsIgnoreCase("CHEST") || last.getBlock().getType().name().equalsIgnoreCase("TRAPPED_CHEST"))) {

				String ownerUUID = preview.getUtils().isPreviewChest(last);
				if (ownerUUID != null) {
					player.sendMessage(ChatColor.RED + "[ChestPreview] You cannot move items in that chest as it is a preview chest");
					e.setCancelled(true);
				}
			}
		}
	}

	public Location getLastClicked(Player player) {

		if (lastClicked.containsKey(player.getUniqueId().toString())) {
			return lastClicked.get(player.getUniqueId().toString());
		}
		return null;
	}

	public void removeLastClick(Player player) {

		if (lastClicked.containsKey(player.getUniqueId().toString())) {
			lastClicked.remove(player.getUniqueId().toString());
		}
	}

	public void addClick(Player player, Location location) {
		// put overwrites any earlier location stored for the same player.
		lastClicked.put(player.getUniqueId().toString(), location);
	}
}
