/*
 * Handles the chestp command for players with chestp.setup: add registers the chest the player
 * looks at within five blocks as a preview chest, and del deactivates it. Both subcommands find
 * the target block, check its preview state through ChestUtils, require a chest or trapped chest,
 * then hand off to addChest or removeChest, which save the plugin config.
 */
package com.fenrirel.preview.commands;

import com.fenrirel.preview.ChestPreview;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private ChestPreview preview;

	public Commands(ChestPreview preview) {
		this.preview = preview;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("chestp")) {
				if (player.hasPermission("chestp.setup")) {
					// With no arguments a usage hint is sent; an unknown first argument sends
					// nothing and falls through to return false.
					if (args.length >= 1) {
						if (args[0].equalsIgnoreCase("add")) {
							// getTargetBlockExact gives null when no block lies within five
							// blocks, such as when looking at open sky.
							Block target = player.getTargetBlockExact(5);
							if (target == null) {
								player.sendMessage(ChatColor.RED + "[ChestPreview] That's not a chest!");
								return false;
							}
							// A non-null owner string means the location is already registered and
							// active, so adding is refused.
							if (preview.getUtils().isPreviewChest(target.getLocation()) != null) {
								player.sendMessage(
										ChatColor.RED + "[ChestPreview] That is already a preview chest");
								return false;
							}
							if (target.getType().name().equalsIgnoreCase("CHEST") || target.getType().name()
									.equalsIgnoreCase("TRAPPED_CHEST")) {
								player.sendMessage(ChatColor.BLUE + "[ChestPreview] Adding chest at " +
										preview.getUtils().getLocationAsString(target.getLocation()) + "...");
								preview.getUtils().addChest(player, target.getLocation());
								return true;
							} else {
								player.sendMessage(ChatColor.RED + "[ChestPreview] That's not a chest!");
							}
						} else if (args[0].equalsIgnoreCase("del")) {
							Block target = player.getTargetBlockExact(5);
							if (target == null) {
								player.sendMessage(ChatColor.RED + "[ChestPreview] That is not a preview chest");
								return false;
							}
							// Deleting needs an active entry; isPreviewChest gives null for
							// untracked or deactivated locations.
							if (preview.getUtils().isPreviewChest(target.getLocation()) == null) {
								player.sendMessage(
										ChatColor.RED + "[ChestPreview] That is not a preview chest");
								return false;
							}
							if (target.getType().name().equalsIgnoreCase("CHEST") || target.getType().name()
									.equalsIgnoreCase("TRAPPED_CHEST")) {
								player.sendMessage(
										ChatColor.BLUE + "[ChestPreview] Removing chest...");
								preview.getUtils().removeChest(player, player.getTargetBlockExact(5).getLocation());
								return true;
							} else {
								player.sendMessage(ChatColor.RED + "[ChestPreview] That's not a chest!");
							}
						}
					} else {
						player.sendMessage(ChatColor.RED + "[ChestPreview] Usage: /chestp add/del");
					}
				} else {
					player.sendMessage(ChatColor.RED + "[ChestPreview] You cannot do that");
				}
			}
		}
		// Reached for non-players, other command names, missing permission, unknown subcommands
		// and non-chest targets.
		return false;
	}
}
