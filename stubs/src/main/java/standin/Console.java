// Stand-in of the Minecraft server and its console. It loads the plugin that plugin.yml names, with data
// folder plugins/<name>/, enables it, then takes lines: join NAME, quit NAME, op NAME, /COMMAND ARGS (the
// console runs it), NAME /COMMAND ARGS (a player runs it), papi NAME TEXT, stop. Every message is printed
// as [NAME] text with the colour codes taken out, and every async task has run before the next line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

import me.clip.placeholderapi.PlaceholderAPI;

public class Console extends Server implements CommandSender {

    private final PrintStream out;
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final JavaPlugin plugin;
    private int nextEntityId;

    public Console(PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        // Only the command names are read, so the aliases, permission and usage that plugin.yml
        // gives a command take no effect here, unlike Bukkit, which registers them.
        for(Object name : ((Map<?, ?>) description.get("commands")).keySet())
            commands.put(name.toString().toLowerCase(), new Command());
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", (String) description.get("name")), commands);
        plugin.onEnable();
        BukkitRunnable.awaitAll();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while((line = in.readLine()) != null && !line.trim().equals("stop")) console.line(line);
        console.plugin.onDisable();
        BukkitRunnable.awaitAll();
    }

    /** Takes one line, then waits until every async task has run. */
    public void line(String line) throws InterruptedException {
        BukkitRunnable.awaitAll();
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
            if(words[0].startsWith("/")) {
                dispatch(this, line.trim());
            } else if(rest.startsWith("/")) {
                dispatch(online(words[0]), rest);
            } else if(words[0].equals("join") && !rest.isEmpty()) {
                if(players.stream().anyMatch(player -> player.getName().equalsIgnoreCase(rest)))
                    throw new IllegalArgumentException(rest + " is already online.");
                Player player = new OnlinePlayer(rest);
                players.add(player);
                getPluginManager().callEvent(new PlayerJoinEvent(player));
            } else if(words[0].equals("quit")) {
                OnlinePlayer player = online(rest);
                getPluginManager().callEvent(new PlayerQuitEvent(player));
                players.remove(player);
                player.online = false;
            } else if(words[0].equals("op") && !rest.isEmpty()) {
                ops.add(rest.toLowerCase());
            } else if(words[0].equals("papi")) {
                String[] papi = rest.split("\\s+", 2);
                out.println("[papi] " + PlaceholderAPI.setPlaceholders(online(papi[0]), papi.length > 1 ? papi[1] : ""));
            } else if(!line.isBlank()) {
                throw new IllegalArgumentException("Unknown line: " + line.trim());
            }
        } catch (IllegalArgumentException e) {
            sendMessage(e.getMessage());
        }
        BukkitRunnable.awaitAll();
    }

    private void dispatch(CommandSender sender, String text) {
        String[] words = text.substring(1).split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if(command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            // The boolean returned by onCommand is dropped, whereas Bukkit sends the command's
            // usage message to the sender when it returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private OnlinePlayer online(String name) {
        for(Player player : players) if(player.getName().equalsIgnoreCase(name)) return (OnlinePlayer) player;
        throw new IllegalArgumentException("No player " + name + " online.");
    }

    private synchronized void print(String name, String message) {
        for(String line : message.split("\n", -1)) out.println("[" + name + "] " + line.replaceAll("§.", ""));
    }

    @Override
    public CommandSender getConsoleSender() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        print("console", message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "console";
    }

    private class OnlinePlayer implements Player {

        private final String name;
        private final int entityId = ++nextEntityId;
        private boolean online = true;

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            print(name, message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // The permission asked for is ignored and only op status counts, unlike Bukkit, where
            // a permission whose default is true is held by every player and others can be granted
            // without op.
            return ops.contains(name.toLowerCase());
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getEntityId() {
            return entityId;
        }

        @Override
        public boolean isOnline() {
            return online;
        }
    }
}
