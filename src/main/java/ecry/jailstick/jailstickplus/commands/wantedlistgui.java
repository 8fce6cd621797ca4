/*
 * Opens the wanted-list heads view for an on-duty player, meaning one in plugin.dutypeople, who
 * holds a compass in either hand. The method to call is chosen by matching substrings of the
 * server's version string. A string containing 1.13, 1.14, 1.15 or 1.16 uses oneSixteenheads.
 * Every other string, including those containing 1.8 to 1.12, uses oneTwelveheads.
 */
package ecry.jailstick.jailstickplus.commands;

import ecry.jailstick.jailstickplus.JailStickPlus;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class wantedlistgui implements CommandExecutor {

	JailStickPlus plugin;

	public wantedlistgui(JailStickPlus plugin) {
		this.plugin = plugin;

	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Console senders are ignored without a reply.
		if (!(sender instanceof Player)) {
			return true;
		}

		Player player = (Player) sender;
		
		if (plugin.dutypeople.contains(player)) {
			
			if (player.getInventory().getItemInMainHand().getType() != Material.COMPASS && player.getInventory().getItemInOffHand().getType() != Material.COMPASS) {

				player.sendMessage(ChatColor.RED + "You need to hold a compass in your main or off hand!");

			} else if (!(plugin.getServer().getVersion().contains("1.12") || plugin.getServer().getVersion().contains("1.11")
					|| plugin.getServer().getVersion().contains("1.10")
					|| plugin.getServer().getVersion().contains("1.9")
					|| plugin.getServer().getVersion().contains("1.8"))) {

				if (plugin.getServer().getVersion().contains("1.13") || plugin.getServer().getVersion().contains("1.14")
						|| plugin.getServer().getVersion().contains("1.15")
						|| plugin.getServer().getVersion().contains("1.16")) {

					plugin.oneSixteenheads(player);

				} else {

					// A version string that matches neither list ends up here and also uses
					// oneTwelveheads.
					plugin.oneTwelveheads(player);

				}

			} else {
				
				plugin.oneTwelveheads(player);
				
			}

		
		} else {
			sender.sendMessage(ChatColor.RED + "You're not on duty!");
		}
		return true;
	}
}
