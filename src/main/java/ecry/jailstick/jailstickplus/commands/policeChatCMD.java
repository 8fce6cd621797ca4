/*
 * Toggles a player's membership in the police chat, kept by name in the plugin's chattingCops
 * collection. Console senders are ignored, and players without jailstick.policechat get the
 * no-permission message.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class policeChatCMD implements CommandExecutor{
	JailStickPlus plugin;
	public policeChatCMD(JailStickPlus plugin) {
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if(p.hasPermission("jailstick.policechat")) {
			// A second call undoes the first: members are removed and everyone else is added.
			if(plugin.chattingCops.contains(p.getName())) {
				plugin.chattingCops.remove(p.getName());
				p.sendMessage(plugin.prefix + ChatColor.BLUE +" you are no longer chatting in the police chat!");
			}
			else {
				plugin.chattingCops.add(p.getName());
				p.sendMessage(plugin.prefix + ChatColor.GREEN + " you are now chatting in the police chat!");
			}
			
		}else {
			p.sendMessage(plugin.nopermissions);
		}
		return true;
	}

}
