/*
 * Blocks commands from jailed players unless allow-jailed-to-command is true, and tells them why.
 */
package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class onJailedCommand implements Listener {
    JailStickPlus plugin;
    public onJailedCommand(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onJailedCmd(PlayerCommandPreprocessEvent e){
        if(plugin.jailedppl.contains(e.getPlayer().getName())){
            if(!plugin.getConfig().getBoolean("allow-jailed-to-command")){
                // Cancelling the preprocess event stops the command before it runs; %player% in
                // the reply becomes the sender's name.
                e.setCancelled(true);
                e.getPlayer().sendMessage(plugin.jailedcmd.replaceAll("%player%",e.getPlayer().getName()));
            }
        }
    }
}
