// Stand-in for the Bukkit API, which no registry here serves: a player walks over an item.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityPickupItemEvent extends Event {
    private final Player entity;

    public EntityPickupItemEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }
}
