// Stand-in for the Minecraft server's console and its players' clients: runs the server with the
// plugin and carries out the console lines of the README, one a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final Server server;
    /** Players who left: their inventories and places are given back when they join again, as player data. */
    private final Map<String, Player> left = new HashMap<>();

    public Console(Server server) {
        this.server = server;
    }

    /** java -jar server.jar PLUGIN_JAR [--version VERSION]; the plugin's data goes under this folder. */
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        Console console = new Console(new Server(new File("."), System.out, args.length > 2 ? args[2] : "1.16.5", loader));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!console.line(line)) {
                    return;
                }
            } catch (Exception e) {
                System.out.println("[console] cannot do \"" + line + "\": " + e);
            }
        }
        console.line("stop");
    }

    /** Carries out one console line; false once the server has stopped. */
    public boolean line(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return true;
        }
        Player p = server.players.get(w.length > 1 && !w[1].startsWith("/") ? w[1] : w[0]);
        switch (w[0]) {
        case "join":
            p = new Player(w[1], Arrays.asList(w).subList(2, w.length), new Location(server.getWorld("world"), 0, 64, 0));
            server.players.put(w[1], p);
            Player before = left.remove(w[1]);
            if (before != null) {
                p.getInventory().setContents(before.getInventory().getContents());
                p.teleport(before.getLocation());
            }
            call(new PlayerJoinEvent(p));
            break;
        case "chat":
            String text = line.trim().split("\\s+", 3)[2];
            // This stub fires the chat event on the console's own thread and always sends the
            // original text to every online player, whereas a server fires it off the main thread
            // and sends the message, format and recipient set that listeners leave on the event.
            if (!call(new AsyncPlayerChatEvent(p, text)).isCancelled()) {
                for (Player to : server.getOnlinePlayers()) {
                    to.sendMessage("<" + p.getName() + "> " + text);
                }
            }
            break;
        case "tab":
            tab(p, Arrays.copyOfRange(w, 2, w.length));
            break;
        case "give":
            p.getInventory().setItem(w.length > 3 ? Integer.parseInt(w[3]) : 0, new ItemStack(Material.valueOf(w[2].toUpperCase())));
            break;
        case "sneak":
            p.setSneaking(w[2].equals("on"));
            break;
        case "click":
            // A right click fires once for each hand, main hand first, as a server does.
            Action action = Action.valueOf(w[2].toUpperCase() + "_CLICK_" + w[3].toUpperCase());
            call(new PlayerInteractEvent(p, action, EquipmentSlot.HAND));
            if (w[2].equals("right")) {
                call(new PlayerInteractEvent(p, action, EquipmentSlot.OFF_HAND));
            }
            break;
        case "hit":
            call(new EntityDamageByEntityEvent(p, server.players.get(w[2])));
            break;
        case "move":
            p.teleport(new Location(w.length > 5 ? server.getWorld(w[5]) : p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            break;
        case "where":
            server.print(p.getName() + " is at " + p.getWorld().getName() + " " + xyz(p.getLocation()) + ", invulnerable: " + p.isInvulnerable() + ", compass: " + xyz(p.getCompassTarget()));
            break;
        case "inv":
            print(p.getInventory());
            break;
        case "gui":
            gui(p, w);
            break;
        case "drop":
            if (!call(new PlayerDropItemEvent(p)).isCancelled()) {
                p.getInventory().setItem(0, null);
            }
            break;
        case "pickup":
            if (!call(new EntityPickupItemEvent(p)).isCancelled()) {
                p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase())));
            }
            break;
        case "die":
            List<ItemStack> drops = new ArrayList<>();
            for (ItemStack item : p.getInventory().getContents()) {
                if (item != null) {
                    drops.add(item);
                }
            }
            server.print(p.getName() + " drops " + call(new PlayerDeathEvent(p, drops)).getDrops());
            p.getInventory().clear();
            break;
        case "respawn":
            p.teleport(call(new PlayerRespawnEvent(p, new Location(server.getWorld("world"), 0, 64, 0))).getRespawnLocation());
            break;
        case "kick":
            // This stub ignores cancellation here and always goes on to quit, whereas Bukkit keeps
            // a player online when a listener cancels the kick event.
            call(new PlayerKickEvent(p));
            // fall through: a kicked player quits
        case "quit":
            call(new PlayerQuitEvent(p));
            server.players.remove(p.getName());
            left.put(p.getName(), p);
            break;
        case "wait":
        case "tick":
            for (long t = Long.parseLong(w[1]) * (w[0].equals("wait") ? 20 : 1); t > 0; t--) {
                server.scheduler.tick();
            }
            break;
        case "reload":
            server.pluginManager.disablePlugin(server.plugin);
            server.enable();
            break;
        case "stop":
            server.pluginManager.disablePlugin(server.plugin);
            return false;
        default:
            command(p, line.trim().substring(w[0].length()).trim());
        }
        return true;
    }

    private <T extends Event> T call(T event) {
        server.pluginManager.callEvent(event);
        return event;
    }

    /** NAME /LABEL [ARG ...]: the preprocess event, then the command's executor. */
    private void command(Player p, String message) {
        if (p == null || !message.startsWith("/")) {
            throw new IllegalArgumentException("no such player or console line");
        }
        if (call(new PlayerCommandPreprocessEvent(p, message)).isCancelled()) {
            return;
        }
        String[] w = message.substring(1).split(" +");
        PluginCommand command = server.getPluginCommand(w[0]);
        if (command == null) {
            p.sendMessage("Unknown command");
            return;
        }
        try {
            // This stub skips the permission check of the command from plugin.yml and ignores the
            // boolean the executor returns, whereas Bukkit tests the permission first and sends
            // the usage text when onCommand returns false.
            command.getExecutor().onCommand(p, command, w[0], Arrays.copyOfRange(w, 1, w.length));
        } catch (RuntimeException e) {
            server.error(e);
        }
    }

    /** The completer gets the arguments given plus an empty one; null means the players' names. */
    private void tab(Player p, String[] w) {
        PluginCommand command = server.getPluginCommand(w[0].substring(1));
        String[] args = Arrays.copyOfRange(w, 1, w.length + 1);
        args[args.length - 1] = "";
        // This stub falls back to player names as soon as no completer is set, whereas Bukkit
        // first tries the executor as the completer when it implements TabCompleter.
        List<String> found = command.getTabCompleter() == null ? null : command.getTabCompleter().onTabComplete(p, command, w[0].substring(1), args);
        if (found == null) {
            found = new ArrayList<>(server.players.keySet());
        }
        server.print("[" + p.getName() + " tab] " + String.join(", ", found));
    }

    /** gui NAME prints the open inventory; gui NAME SLOT [left|right] clicks that slot. */
    private void gui(Player p, String[] w) {
        InventoryView view = p.getOpenInventory();
        if (view == null) {
            server.print(p.getName() + " has no inventory open");
        } else if (w.length == 2) {
            server.print(ChatColor.stripColor(view.getTitle()));
            print(view.getTopInventory());
        } else {
            call(new InventoryClickEvent(view, Integer.parseInt(w[2]), w.length > 3 && w[3].equals("right") ? ClickType.RIGHT : ClickType.LEFT));
        }
    }

    private void print(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                server.print(i + ": " + inventory.getItem(i));
            }
        }
    }

    private static String xyz(Location l) {
        return num(l.getX()) + " " + num(l.getY()) + " " + num(l.getZ());
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
