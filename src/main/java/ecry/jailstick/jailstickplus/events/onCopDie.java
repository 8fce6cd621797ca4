/*
 * When a player dies, an on-duty player drops nothing, and any player is removed from the tracking
 * set.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class onCopDie implements Listener {

    JailStickPlus plugin;
    public onCopDie(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onCopDieEvent(PlayerDeathEvent e){
        Player p = e.getEntity();
        if(plugin.dutypeople.contains(p)) {
            // Clearing the drop list keeps the duty gear from falling on the ground.
            e.getDrops().clear();
        }
        if(plugin.trackingppl.contains(p)){
            plugin.trackingppl.remove(p);
        }
    }
}
