/*
 * Cancels item drops for on-duty players unless allow-drop is true, and for jailed players unless
 * allow-jailed-to-drop is true.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class dropItemEvent implements Listener {
    JailStickPlus plugin;

    public dropItemEvent(JailStickPlus plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDrop(PlayerDropItemEvent e) {
        // The two checks are independent, and either one alone cancels the drop; this listener
        // only ever cancels and never uncancels.
        if (!(plugin.getConfig().getBoolean("allow-drop"))) {
            Player p = e.getPlayer();
            if (plugin.dutypeople.contains(p)) {
                e.setCancelled(true);
            }
        }
        if (!(plugin.getConfig().getBoolean("allow-jailed-to-drop"))) {
            Player p = e.getPlayer();
            // Jailed players are tracked by name, whereas duty players are tracked as Player
            // objects.
            if (plugin.jailedppl.contains(p.getName())) {
                e.setCancelled(true);
            }
        }
    }
}
