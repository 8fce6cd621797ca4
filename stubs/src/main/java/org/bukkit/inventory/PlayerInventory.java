// Stand-in for the Bukkit API, which no registry here serves: a player's 41 slots: 0-35 storage, 36-39 boots to helmet, 40 off hand; the main hand is slot 0.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(41, "Inventory");
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(items, 36, 40);
    }

    /** Boots to helmet; null empties all four. */
    public void setArmorContents(ItemStack[] armor) {
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, armor == null ? null : armor[i]);
        }
    }

    public ItemStack getBoots() {
        return items[36];
    }

    public void setBoots(ItemStack item) {
        setItem(36, item);
    }

    public ItemStack getLeggings() {
        return items[37];
    }

    public void setLeggings(ItemStack item) {
        setItem(37, item);
    }

    public ItemStack getChestplate() {
        return items[38];
    }

    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }

    public ItemStack getHelmet() {
        return items[39];
    }

    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }

    public ItemStack getItemInMainHand() {
        return items[0] == null ? new ItemStack(Material.AIR) : items[0];
    }

    public ItemStack getItemInOffHand() {
        return items[40] == null ? new ItemStack(Material.AIR) : items[40];
    }
}
