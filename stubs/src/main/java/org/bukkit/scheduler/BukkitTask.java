// Stand-in for the Bukkit API, which no registry here serves: a scheduled task; a period of 0 runs it once.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitTask {
    final JavaPlugin plugin;
    final Runnable task;
    final long period;
    long next;
    private boolean cancelled;

    BukkitTask(JavaPlugin plugin, Runnable task, long next, long period) {
        this.plugin = plugin;
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
