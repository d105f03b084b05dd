/*
 * Drives the plugin end to end: each test loads the compiled classes into a fresh stub Server,
 * feeds it console lines and checks what was printed. Two runs within one test share only files on
 * disk, which is how the restart test sees a chest added in its first run.
 */
package com.fenrirel.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChestPreviewTest {

	private static final String ADDED = "block 10 64 -3 CHEST\nblock 1 1 1 CHEST\nop Steve\nSteve look 10 64 -3\nSteve /chestp add\n";

	@BeforeEach
	void removeConfig() {
		// Removes config.yml left on disk so state saved by one test cannot reach the next; a
		// missing file is fine.
		new File("plugins/ChestPreview/config.yml").delete();
	}

	// A new server loads the plugin; returns what the lines print, less colour and prefix.
	private String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(out));
		server.load(new File("target/classes"));
		server.run(new StringReader(lines));
		// The regex drops any two characters before the prefix, such as a ChatColor code, so
		// "[Steve] §c[ChestPreview] Usage..." becomes "[Steve] Usage...".
		return out.toString().replaceAll("..\\[ChestPreview\\] ", "");
	}

	@Test
	void addKeepsPreviewChestAfterRestart() throws Exception {
		assertTrue(run(ADDED).endsWith("[Steve] Chest is now a preview chest\n"));
		// The second run is a new server and world, so the chest is placed again; the break is
		// cancelled only through what the first run saved.
		assertTrue(run("block 10 64 -3 CHEST\nAlex break 10 64 -3").endsWith("break cancelled\n"));
	}

	@Test
	void delMakesNormalChest() throws Exception {
		assertTrue(run(ADDED + "Steve /chestp del\nAlex open 10 64 -3\nAlex click\nAlex break 10 64 -3")
				.endsWith("[Steve] Preview chest removed\nitem moved\nblock broken\n"));
	}

	@Test
	void itemsCannotBeMoved() throws Exception {
		// Only the first click is refused. Items move after closing, after opening the plain
		// chest, and after opening the preview chest and then the furnace.
		assertTrue(run(ADDED + "Alex open 10 64 -3\nAlex click\nAlex close\nAlex click\nAlex open 1 1 1\nAlex click"
				+ "\nblock 2 2 2 FURNACE\nAlex open 10 64 -3\nAlex open 2 2 2\nAlex click")
				.endsWith("[Alex] You cannot move items in that chest as it is a preview chest\nclick cancelled\nitem moved\nitem moved\nitem moved\n"));
	}

	@Test
	void previewChestCannotBeBroken() throws Exception {
		// Operator Steve is refused silently, Alex with a message, and the plain chest breaks.
		assertTrue(run(ADDED + "Steve break 10 64 -3\nAlex break 10 64 -3\nAlex break 1 1 1")
				.endsWith("break cancelled\n[Alex] You cannot break that chest as it is a preview chest\nbreak cancelled\nblock broken\n"));
	}

	@Test
	void commandErrors() throws Exception {
		// Steve's first add comes before any look, and the trapped chest at 10 64 -3 is accepted
		// as a chest.
		assertEquals("""
				[Alex] You cannot do that
				[Steve] Usage: /chestp add/del
				[Steve] That's not a chest!
				[Steve] That's not a chest!
				[Steve] That is not a preview chest
				[Steve] Adding chest at world,10,64,-3...
				[Steve] Chest is now a preview chest
				[Steve] That is already a preview chest
				""", run("block 10 64 -3 TRAPPED_CHEST\nblock 1 1 1 STONE\nop Steve\nAlex /chestp add\nSteve /chestp\nSteve /chestp add\n"
				+ "Steve look 1 1 1\nSteve /chestp add\nSteve look 10 64 -3\nSteve /chestp del\nSteve /chestp add\nSteve /chestp add"));
	}
}
