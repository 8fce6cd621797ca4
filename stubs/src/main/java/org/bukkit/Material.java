// Stand-in for the Bukkit API, which no registry here serves: the materials this stand-in knows.
package org.bukkit;

public enum Material {
    AIR, BREAD, COMPASS, DIRT, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS, IRON_SWORD, PAPER,
    PLAYER_HEAD, STICK
}
