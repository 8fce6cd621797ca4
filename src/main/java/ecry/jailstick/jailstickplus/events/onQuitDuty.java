/*
 * On quit, this restores an on-duty player's saved inventory and armor, takes them off duty and
 * removes them from tracking. For a jailed player, it cancels the action-bar and release tasks and
 * lifts invulnerability if the config grants it. The name stays in jailedppl, so the next join
 * resumes the sentence through the join listener's first branch.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onQuitDuty implements Listener {

    JailStickPlus plugin;
    public onQuitDuty(JailStickPlus plugin){
        this.plugin=plugin;
    }
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(plugin.dutypeople.contains(p)){
            // Clearing first and then setting the stored contents and armor swaps the duty gear
            // back for what invcontents and armor hold under the name.
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);
            p.getInventory().setContents(plugin.invcontents.get(p.getName()));
            p.getInventory().setArmorContents(plugin.armor.get(p.getName()));
            plugin.dutypeople.remove(p);
            if(plugin.getConfig().getBoolean("alert-cops-when-on-duty")) {
                // The duty task is cancelled only when alert-cops-when-on-duty is on.
                plugin.dutyTaskLinker.get(p.getName()).cancel();
            }
        }
        if(plugin.trackingppl.contains(p)){
            plugin.trackingppl.remove(p);
        }
        // The per-second task in timerTask that lowers remainingtime is left running here.
        if(plugin.jailedppl.contains(p.getName())){
            if(plugin.messageTaskHandler.get(p.getName()) != null){
                plugin.messageTaskHandler.get(p.getName()).cancel();
            }
            if(plugin.MainTask.get(p.getName()) != null){
                plugin.MainTask.get(p.getName()).cancel();
            }

            if(plugin.JoinLeaveTaskLinker.get(p.getName()) != null){
                plugin.JoinLeaveTaskLinker.get(p.getName()).cancel();
            }

            if(plugin.newMessageTaskLinker.get(p.getName()) != null){
                plugin.newMessageTaskLinker.get(p.getName()).cancel();
            }
            if(plugin.getConfig().getBoolean("make-jailed-players-invulnerable")){
                p.setInvulnerable(false);
            }
            plugin.wantedPlayers.remove(p);
        }
    }
}
