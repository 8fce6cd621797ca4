/*
 * On respawn, an on-duty player is taken off duty and gets their saved inventory and armor back,
 * while a jailed player respawns at the jail point.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class respawn implements Listener {
    JailStickPlus plugin;
    public respawn(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onCopRespawn(PlayerRespawnEvent e){
        Player p = e.getPlayer();
        // Duty is checked first, so a player who is both on duty and jailed is only taken off
        // duty.
        if(plugin.dutypeople.contains(e.getPlayer())){
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);
            p.getInventory().setContents(plugin.invcontents.get(p.getName()));
            p.getInventory().setArmorContents(plugin.armor.get(p.getName()));
            p.sendMessage(ChatColor.YELLOW + "You have been automatically set as" + ChatColor.RED + " off duty");
            if(plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
                plugin.dutyTaskLinker.get(p.getName()).cancel();
            }
            plugin.dutypeople.remove(p);
        }else if(plugin.jailedppl.contains(p.getName())){
            // respawnlocation holds the jail point that is stored when a saved sentence loads on
            // join.
            e.setRespawnLocation(plugin.respawnlocation.get(p.getName()));
        }
    }
}
