// Stand-in for the Bukkit API, which no registry here serves: which button clicked a slot.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT;

    public boolean isLeftClick() {
        return this == LEFT;
    }
}
