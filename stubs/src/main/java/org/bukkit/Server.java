// Stand-in for the game server: loads plugins by their plugin.yml and turns console lines into what players do.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(PrintStream out) {
		this.out = out;
	}

	// Each argument is a plugin jar; then the console reads standard input.
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		for (String arg : args) {
			server.load(new File(arg));
		}
		server.run(new InputStreamReader(System.in));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Takes a plugin jar or class folder; its plugin.yml names the main class and the commands.
	@SuppressWarnings("unchecked")
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, Command> own = new HashMap<>();
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			own.put(name, new Command(name));
		}
		commands.putAll(own);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")), own);
		plugin.onEnable();
	}

	// Reads console lines until "stop" or the end of input; the README lists them.
	public void run(Reader input) throws Exception {
		BufferedReader in = new BufferedReader(input);
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split(" +");
			if (words[0].equals("op")) {
				// Operator status lives only on this Player, so a new Server starts with none;
				// Bukkit saves it in ops.json.
				player(words[1]).setOp(true);
			} else if (words[0].equals("block")) {
				block(words, 1).setType(Material.valueOf(words[4]));
			} else if (words[1].startsWith("/")) {
				String label = words[1].substring(1);
				// A label that no plugin declared gives a null command and throws here; Bukkit's
				// server instead tells the sender the command is unknown.
				commands.get(label).execute(player(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				Player player = player(words[0]);
				switch (words[1]) {
					case "look" -> player.lookAt(block(words, 2));
					case "open" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2)));
					case "close" -> pluginManager.callEvent(new InventoryCloseEvent(player));
					case "click" -> {
						Event event = new InventoryClickEvent(player);
						pluginManager.callEvent(event);
						out.println(event.isCancelled() ? "click cancelled" : "item moved");
					}
					case "break" -> {
						Block block = block(words, 2);
						Event event = new BlockBreakEvent(block, player);
						pluginManager.callEvent(event);
						if (!event.isCancelled()) block.setType(Material.AIR);
						out.println(event.isCancelled() ? "break cancelled" : "block broken");
					}
				}
			}
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	private Block block(String[] words, int at) {
		return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
	}
}
