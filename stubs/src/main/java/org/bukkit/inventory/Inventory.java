// Stand-in for the Bukkit API, which no registry here serves: slots of items; what goes in is a copy.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    /** The live items, empty slots null. */
    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** Puts each item into the first empty slot. */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot >= 0) {
                setItem(slot, item);
            }
        }
    }
}
