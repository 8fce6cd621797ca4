// Stand-in for the Bukkit API, which no registry here serves: the plugin by name, its listeners, and enabling and disabling it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();
    private JavaPlugin plugin;

    public JavaPlugin getPlugin(String name) {
        return plugin != null && plugin.getName().equals(name) ? plugin : null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {plugin, listener, method});
            }
        }
    }

    /** Hands the event to each handler that takes its type, in the order they were registered. */
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[2];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[1], event);
                } catch (InvocationTargetException e) {
                    Bukkit.getServer().error(e.getCause());
                } catch (IllegalAccessException e) {
                    Bukkit.getServer().error(e);
                }
            }
        }
        if (event.isCancelled()) {
            Bukkit.getServer().print("(cancelled)");
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.onEnable();
    }

    /** onDisable, then the plugin's tasks are cancelled and its listeners dropped. */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        Bukkit.getScheduler().cancelTasks(plugin);
        handlers.removeIf(handler -> handler[0] == plugin);
    }
}
