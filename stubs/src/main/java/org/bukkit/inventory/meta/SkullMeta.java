// Stand-in for the Bukkit API, which no registry here serves: a head's meta, with the player it shows.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {
    private String owner;

    public boolean setOwningPlayer(Player owner) {
        this.owner = owner.getName();
        return true;
    }
}
