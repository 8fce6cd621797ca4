package ecry.jailstick.jailstickplus.events;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Chat from a player in chattingCops leaves the public chat and goes, in police-chat-format, to
 * every online holder of jailstick.policechat.
 */
public class policeChat implements Listener {
    JailStickPlus plugin;
    public policeChat(JailStickPlus plugin){
        this.plugin=plugin;
    }

    @EventHandler
    public void onPoliceChat(AsyncPlayerChatEvent e){
        if(plugin.chattingCops.contains(e.getPlayer().getName())){
            e.setCancelled(true);
            // replace rather than replaceAll, so a '$' or '\' in the message is kept as written.
            String message = plugin.policeChatFormat.replace("%player%", e.getPlayer().getName()).replace("%message%", e.getMessage());
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.hasPermission("jailstick.policechat")) {
                    p.sendMessage(message);
                }
            }
        }
    }
}
