// Stand-in of the Bukkit API: registers listeners and hands events to them.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for(Method method : listener.getClass().getMethods()) {
            if(!method.isAnnotationPresent(EventHandler.class)) continue;
            try {
                ((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null)).register(listener, method);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    public void callEvent(Event event) {
        // As on a real server, an event fired off the main thread must be asynchronous.
        if(!event.isAsynchronous() && !Bukkit.getServer().isPrimaryThread())
            throw new IllegalStateException(event.getClass().getSimpleName() + " may only be triggered synchronously.");
        event.getHandlers().call(event);
    }
}
