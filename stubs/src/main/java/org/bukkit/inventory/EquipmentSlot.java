// Stand-in for the Bukkit API, which no registry here serves: the hand that an interact event is for.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
