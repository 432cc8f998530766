/*
 * Looks up the quitting player's economy profile and saves it, or only prints a console warning
 * when no profile is found.
 */
package prinevel.Money.listeners;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import prinevel.Money.api.EconomyProfile;

public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        EconomyProfile profile = EconomyProfile.get(player);
        // A null profile is reported by player name and nothing is saved; otherwise save receives
        // the player's entity id.
        if(profile == null) Bukkit.getConsoleSender().sendMessage("§cUWAGA! EconomyProfile gracza " + player.getName() + " nie istnieje.");
        else profile.save(player.getEntityId());
    }

}
