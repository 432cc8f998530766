package prinevel.Money.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player's economy profile has loaded. EconomyProfile.load fires it from an async task,
 * so it is an asynchronous event.
 */
public class EconomyProfileLoadEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;

    public EconomyProfileLoadEvent(Player player) {
        super(true);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
