// Stand-in of the Bukkit API: the handlers registered for one event class, called in order.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerList {

    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    public void register(Listener listener, Method method) {
        handlers.add(new Object[] {listener, method});
    }

    public void call(Event event) {
        for(Object[] handler : handlers) {
            try {
                ((Method) handler[1]).invoke(handler[0], event);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
