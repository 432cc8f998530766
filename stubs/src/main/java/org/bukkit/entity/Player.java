// Stand-in of the Bukkit API: an online player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    int getEntityId();

    boolean isOnline();
}
