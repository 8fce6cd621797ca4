/*
 * On a kick, this restores an on-duty player's saved gear, takes them off duty and removes them
 * from tracking, as the quit listener does. For a jailed player, it lifts invulnerability if the
 * config grants it. It also cancels the join-time tasks and the action-bar countdown. The name
 * stays in jailedppl and MainTask is not cancelled here.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class playerKickedEvent implements Listener {

    JailStickPlus plugin;
    public playerKickedEvent(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onPlayerKickedEvent(PlayerKickEvent e){
        Player p = e.getPlayer();
        if(plugin.dutypeople.contains(e.getPlayer())){
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);
            p.getInventory().setContents(plugin.invcontents.get(p.getName()));
            p.getInventory().setArmorContents(plugin.armor.get(p.getName()));
            if(plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
                plugin.dutyTaskLinker.get(p.getName()).cancel();
            }
            plugin.dutypeople.remove(p);
        }
        if(plugin.trackingppl.contains(p)){
            plugin.trackingppl.remove(p);
        }
        if(plugin.jailedppl.contains(p.getName())){
            if(plugin.getConfig().getBoolean("make-jailed-players-invulnerable")){
                // Invulnerability is lifted only when the config key that grants it is on.
                p.setInvulnerable(false);
            }
            if(plugin.JoinLeaveTaskLinker.get(p.getName()) != null){
                plugin.JoinLeaveTaskLinker.get(p.getName()).cancel();
            }

            if(plugin.newMessageTaskLinker.get(p.getName()) != null){
                plugin.newMessageTaskLinker.get(p.getName()).cancel();
            }
            plugin.wantedPlayers.remove(p);
            // This expects a messageTaskHandler entry for the name, which is set when a saved
            // sentence loads on join.
            plugin.messageTaskHandler.get(p.getName()).cancel();
        }
    }
}
