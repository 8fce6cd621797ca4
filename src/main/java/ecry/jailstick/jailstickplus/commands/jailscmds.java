/*
 * Lists every saved jail to a player by number and name, read from the jail file's Jail1 to
 * Jail<jailcount> entries. It requires jailstick.jails, and players without it get no reply at
 * all.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;
import ecry.jailstick.jailstickplus.files.JailFile;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class jailscmds implements CommandExecutor {
	JailStickPlus plugin;

	public jailscmds(JailStickPlus plugin) {

		this.plugin = plugin;
	}


	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("jailstick.jails")) {
				if (JailFile.get().getInt("jailcount") > 0) {
					for (int i = 1; i <= JailFile.get().getInt("jailcount"); i++) {
						p.sendMessage(ChatColor.RED + "jail " + i +": " + ChatColor.YELLOW + JailFile.get().getString("Jail"+Integer.toString(i)));
					}
				} else {
					p.sendMessage(ChatColor.RED + "there are no jails!");
				}
			}

		} else {
			// Console senders only get a line in the server log.
			System.out.println("can't execute this from console!");
		}
		return true;
	}
	
}
