/*
 * Cancels item pickups by players who are on duty or jailed, each case controlled by its own
 * config flag.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

public class playerPickUp implements Listener {

    JailStickPlus plugin;
    public playerPickUp(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onPlayerPickupItem(EntityPickupItemEvent e){
        // The two checks are independent: allow-pickup for on-duty players and
        // allow-jailed-to-pickup for jailed ones.
        if(!(plugin.getConfig().getBoolean("allow-pickup"))){
            // Only players are checked, so other entities pick up items as usual.
            if(e.getEntity() instanceof Player){
                Player p = (Player) e.getEntity();
                if(plugin.dutypeople.contains(p)){
                    e.setCancelled(true);
                }
            }
        }
        // This check runs even if the first one already cancelled the event; cancelling twice has
        // the same effect as once.
        if(!(plugin.getConfig().getBoolean("allow-jailed-to-pickup"))){
            if (e.getEntity() instanceof Player) {
                Player p = (Player) e.getEntity();
                // jailedppl holds names while dutypeople holds Player objects, so the two lookups
                // differ.
                if (plugin.jailedppl.contains(p.getName())) {
                    e.setCancelled(true);
                }
            }
        }
    }
}
