package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Ends the sender's tracking.
 */
public class trackstop implements CommandExecutor {
	JailStickPlus plugin;

	public trackstop(JailStickPlus plugin) {

		this.plugin = plugin;

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) { // check if the command was executed by a player, to avoid getting a
										// ClassCastException when it is cast to a player
			Player p = (Player) sender;
			if (p.hasPermission("jailstick.track")) {
				if (plugin.trackingppl.contains(p)) {

					plugin.trackingppl.remove(p);

					p.sendMessage(plugin.stoppedTrackMessage);

					// The tracker is mapped to null rather than removed, so lookups return null
					// for stopped trackers. The compass target is left unchanged.
					plugin.trackLinker.put(p, null);

				} else {
					p.sendMessage(ChatColor.RED + "you aren't tracking anyone!");

				}

			} else {

				p.sendMessage(plugin.nopermissions);

			}

		}

		return true;
	}
}
