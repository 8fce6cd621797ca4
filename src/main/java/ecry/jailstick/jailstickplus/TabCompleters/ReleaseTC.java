package ecry.jailstick.jailstickplus.TabCompleters;

import ecry.jailstick.jailstickplus.JailStickPlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Suggests the jailed players' names for the first argument of the release command, shown only to
 * holders of jailstick.police.
 */
public class ReleaseTC implements TabCompleter {

	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if (args.length == 1) {
			if (sender.hasPermission("jailstick.police")) {
				JailStickPlus plugin = (JailStickPlus) Bukkit.getServer().getPluginManager().getPlugin("JailstickPlus");
				return new ArrayList<String>(plugin.jailedppl);
			}
		}
		// Returning null lets Bukkit fall back to its default completion.
		return null;
	}

}
