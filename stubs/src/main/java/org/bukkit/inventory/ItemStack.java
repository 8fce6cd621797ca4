// Stand-in for the Bukkit API, which no registry here serves: an item with its meta, which is handed out and taken in as copies.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        return meta != null ? meta.clone() : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // Always true in this stub; Bukkit returns false when the meta does not fit the item's
        // material.
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    /** How a configuration file keeps it. */
    public Map<String, Object> serialize() {
        // Bukkit writes amount only when it is not 1 and keeps the meta as one object under
        // "meta"; this stub always writes amount and puts name and lore under their own keys.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta != null && meta.getDisplayName() != null) {
            map.put("name", meta.getDisplayName());
        }
        if (meta != null && meta.getLore() != null) {
            map.put("lore", meta.getLore());
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<?, ?> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName((String) map.get("name"));
        meta.setLore((List<String>) map.get("lore"));
        item.setItemMeta(meta);
        return item;
    }

    /** MATERIAL "display name" [lore, ...], without colours. */
    @Override
    public String toString() {
        String name = meta == null || meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"";
        return ChatColor.stripColor(type + name + (meta == null || meta.getLore() == null ? "" : " " + meta.getLore()));
    }
}
