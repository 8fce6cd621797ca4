// Stand-in for the Minecraft server: loads the one plugin from its plugin.yml and keeps the
// players, worlds, commands, listeners and scheduler; what players are sent is printed.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final File root;
    private final PrintStream out;
    private final String version;
    private final ClassLoader loader;
    private String pluginName;
    JavaPlugin plugin;

    /** Starts the server in the folder root with the plugin that loader holds, and enables it. */
    public Server(File root, PrintStream out, String version, ClassLoader loader) throws Exception {
        this.root = root;
        this.out = out;
        this.version = version;
        this.loader = loader;
        Bukkit.server = this;
        enable();
    }

    /** Makes a new instance of the plugin's main class and its commands, then enables it. */
    void enable() throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        pluginName = (String) yml.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        commands.clear();
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand(name.toString()));
        }
        pluginManager.enablePlugin(plugin);
    }

    public String getPluginName() {
        return pluginName;
    }

    public File getWorldContainer() {
        return root;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayerExact(String name) {
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** A world is made on first use. */
    public World getWorld(String name) {
        return name == null ? null : worlds.computeIfAbsent(name, World::new);
    }

    public int broadcastMessage(String message) {
        print("[broadcast] " + ChatColor.stripColor(message));
        return players.size();
    }

    public String getVersion() {
        return version;
    }

    public void print(String line) {
        out.println(line);
    }

    /** What the server logs when the plugin throws from a listener, a command or a task. */
    public void error(Throwable t) {
        print("[error] " + t);
        t.printStackTrace();
    }
}
