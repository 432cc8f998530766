// Stand-in of the Bukkit API: the server's online players, plugin manager and main thread.
package org.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public abstract class Server {

    protected final List<Player> players = new CopyOnWriteArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Thread primaryThread = Thread.currentThread();

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /** An online player by name, case aside; else the one whose name starts with it most closely. */
    public Player getPlayer(String name) {
        Player found = null;
        for(Player player : players) {
            if(player.getName().equalsIgnoreCase(name)) return player;
            if(player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) found = player;
        }
        return found;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean isPrimaryThread() {
        return Thread.currentThread() == primaryThread;
    }

    public abstract CommandSender getConsoleSender();
}
