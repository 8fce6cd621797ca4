// Stand-in for the Bukkit API, which no registry here serves: tasks in ticks, 20 a second; time moves only when tick() is called.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, Math.max(period, 1));
    }

    private BukkitTask schedule(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(plugin, task, now + Math.max(delay, 0), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void cancelTasks(JavaPlugin plugin) {
        for (BukkitTask task : tasks) {
            if (task.plugin == plugin) {
                task.cancel();
            }
        }
    }

    /** Moves time on by one tick and runs what is due then, in the order it was scheduled. */
    public void tick() {
        now++;
        tasks.removeIf(BukkitTask::isCancelled);
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.next <= now) {
                if (task.period == 0) {
                    task.cancel();
                }
                task.next = now + task.period;
                try {
                    task.task.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().error(e);
                }
            }
        }
    }
}
