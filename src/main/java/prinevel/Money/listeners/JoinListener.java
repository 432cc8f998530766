/*
 * Calls EconomyProfile.load for every player who joins, ahead of the quit handler's lookup and
 * save.
 */
package prinevel.Money.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import prinevel.Money.api.EconomyProfile;

public class JoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        EconomyProfile.load(event.getPlayer());
    }

}
