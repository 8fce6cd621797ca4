// Stand-in for the Bukkit API, which no registry here serves: an online player; what it is sent is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Spigot spigot = new Spigot();
    private Location location;
    private Location compassTarget;
    private boolean invulnerable;
    private boolean sneaking;
    private InventoryView openInventory;

    public Player(String name, Collection<String> permissions, Location location) {
        this.name = name;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
        this.location = location;
        this.compassTarget = location;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent component) {
            Bukkit.getServer().print("[" + name + (type == ChatMessageType.ACTION_BAR ? " actionbar] " : "] ")
                    + ChatColor.stripColor(component.toPlainText()));
        }
    }

    public Spigot spigot() {
        return spigot;
    }

    public String getName() {
        return name;
    }

    /** The same for a name at every join and start, as an offline-mode server makes it. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        // This stub grants only the names given at join, whereas Bukkit also grants operators and
        // permissions whose default is true.
        return permissions.contains(permission.toLowerCase());
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }

    /** Whether the player with this UUID is online now, also when asked of the object from before a rejoin. */
    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().stream().anyMatch(online -> online.getUniqueId().equals(getUniqueId()));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void updateInventory() {
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * This stub fires no teleport event and always returns true, whereas Bukkit fires
     * PlayerTeleportEvent, which a listener can cancel.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    public void setCompassTarget(Location target) {
        compassTarget = target;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /**
     * This stub fires no InventoryOpenEvent, and closeInventory fires no InventoryCloseEvent,
     * unlike Bukkit.
     */
    public InventoryView openInventory(Inventory inventory) {
        return openInventory = new InventoryView(this, inventory);
    }

    public void closeInventory() {
        openInventory = null;
    }
}
