// Stand-in for the Bukkit API, which no registry here serves: a player clicks with the item in one hand.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand) {
        super(player);
        this.action = action;
        this.hand = hand;
    }

    public Action getAction() {
        return action;
    }

    public EquipmentSlot getHand() {
        return hand;
    }

    /** The item in this event's hand; null for an empty hand. */
    public ItemStack getItem() {
        ItemStack item = hand == EquipmentSlot.HAND ? getPlayer().getInventory().getItemInMainHand() : getPlayer().getInventory().getItemInOffHand();
        return item.getType() == Material.AIR ? null : item;
    }
}
