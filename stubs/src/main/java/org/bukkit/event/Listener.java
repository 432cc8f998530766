// Stand-in of the Bukkit API: a class holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
