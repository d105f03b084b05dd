// Stand-in for Bukkit's Player: its messages print on the server's output.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final PrintStream out;
	private boolean op;
	private Block target;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	// The offline-mode id, made from the name.
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	// An operator has every permission.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void lookAt(Block target) {
		this.target = target;
	}

	// The block looked at; the game's ray and distance are not traced.
	public Block getTargetBlockExact(int maxDistance) {
		return target == null || target.getType() == Material.AIR ? null : target;
	}
}
