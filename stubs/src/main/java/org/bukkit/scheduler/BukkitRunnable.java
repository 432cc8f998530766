// Stand-in of the Bukkit API: a task run off the main thread, one at a time and in the order given.
package org.bukkit.scheduler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private static final ThreadPoolExecutor ASYNC = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), task -> {
                Thread thread = new Thread(task, "Async task");
                thread.setDaemon(true);
                return thread;
            });
    private static int pending;

    static {
        ASYNC.allowCoreThreadTimeOut(true);
    }

    public void runTaskAsynchronously(JavaPlugin plugin) {
        count(1);
        ASYNC.execute(() -> {
            try {
                run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                count(-1);
            }
        });
    }

    private static synchronized void count(int change) {
        pending += change;
        BukkitRunnable.class.notifyAll();
    }

    /** Waits until every async task, and every task those started, has run. */
    public static synchronized void awaitAll() throws InterruptedException {
        while(pending > 0) BukkitRunnable.class.wait();
    }
}
