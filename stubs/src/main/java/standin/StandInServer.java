// Stand-in for a Bukkit server, the host program: loads the plugin from plugin.yml and plays events from typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {
	private final World world = new World();
	private final Economy economy = new Economy();
	private final JavaPlugin plugin;
	private final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public StandInServer(File folder) throws Exception {
		Bukkit.setServer(this);
		getServicesManager().register(Economy.class, economy);
		Map<String, Object> description;
		// A Bukkit server reads plugin.yml from each plugin's jar; this server reads the one on
		// its own classpath and loads only that plugin.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(folder, "plugins" + File.separator + description.get("name")));
		plugin.onLoad();
		plugin.onEnable();
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public World getWorld() {
		return world;
	}

	/** Plays one typed line; false once the server has stopped. */
	public boolean play(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "join":
				Player joined = new Player(words[1], words.length > 2 && words[2].equals("op"), Arrays.asList(words).subList(2, words.length), new Location(world, 0, 64, 0));
				players.put(words[1], joined);
				getPluginManager().callEvent(new PlayerJoinEvent(joined));
				break;
			case "block":
				block(words).setType(Material.valueOf(words[4]));
				if (words.length > 5) block(words).setData(Integer.parseInt(words[5]));
				break;
			case "move":
				// Bukkit's move event carries the old and new positions; here the player is moved
				// first and the event holds only the player.
				player(words[1]).setLocation(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				getPluginManager().callEvent(new PlayerMoveEvent(player(words[1])));
				break;
			case "hold":
				player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2])));
				break;
			case "break":
				getPluginManager().callEvent(new BlockBreakEvent(block(words), player(words[1])));
				block(words).setType(Material.AIR);
				break;
			case "place":
				block(words).setType(Material.valueOf(words[5]));
				getPluginManager().callEvent(new BlockPlaceEvent(block(words), player(words[1])));
				break;
			case "hit":
				Entity target = words[2].equals("animal") ? new Animals() : words[2].equals("monster") ? new Entity() : player(words[2]);
				getPluginManager().callEvent(new EntityDamageByEntityEvent(player(words[1]), target));
				break;
			case "click":
				getPluginManager().callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block(words)));
				break;
			case "sign":
				String[] lines = Arrays.copyOf((line.trim().split(" +", 6)[5] + "|||").split("\\|", -1), 4);
				getPluginManager().callEvent(new SignChangeEvent(block(words), player(words[1]), lines));
				block(words).setLines(lines);
				break;
			case "respawn":
				getPluginManager().callEvent(new PlayerRespawnEvent(player(words[1])));
				break;
			case "chat":
				String speaker = player(words[1]).getName();
				// Bukkit sends chat to every player; this server prints it once as "<name>
				// message".
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(line.trim().split(" +", 3)[2]);
				getPluginManager().callEvent(chat);
				System.out.println("<" + speaker + "> " + chat.getMessage());
				break;
			case "cmd":
				// Bukkit answers an unknown command with a message to the player; here the line
				// fails and is reported as not playable.
				if (!commands.containsKey(words[2])) throw new IllegalArgumentException("unknown command /" + words[2]);
				plugin.onCommand(player(words[1]), new Command(words[2]), words[2], Arrays.copyOfRange(words, 3, words.length));
				break;
			case "money":
				if (words.length > 2) economy.setBalance(words[1], Double.parseDouble(words[2]));
				System.out.println(words[1] + " has " + BigDecimal.valueOf(economy.getBalance(words[1])).stripTrailingZeros().toPlainString());
				break;
			case "tick":
				for (int i = Integer.parseInt(words[1]); i > 0; i--) getScheduler().tick();
				break;
			case "stop":
				plugin.onDisable();
				return false;
			default:
				throw new IllegalArgumentException("unknown line");
			}
		} catch (Exception e) {
			System.out.println("Cannot play '" + line + "': " + e);
		}
		return true;
	}

	private Block block(String[] words) {
		int at = words[0].equals("block") ? 1 : 2;
		return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
	}

	private Player player(String name) {
		if (!players.containsKey(name)) throw new IllegalArgumentException(name + " is not online");
		return players.get(name);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (!server.play(line)) return;
		}
		server.play("stop");
	}
}
