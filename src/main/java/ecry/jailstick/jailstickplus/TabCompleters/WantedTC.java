package ecry.jailstick.jailstickplus.TabCompleters;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Suggests "add", "remove" and "check" for the first argument of the wanted command, shown only to
 * holders of jailstick.police. The player name after it is left to Bukkit.
 */
public class WantedTC implements TabCompleter {

	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if (args.length == 1) {
			if (sender.hasPermission("jailstick.police")) {
				List<String> subcommands = new ArrayList<String>();
				subcommands.add("add");
				subcommands.add("remove");
				subcommands.add("check");
				return subcommands;
			}
		}
		// Returning null lets Bukkit fall back to its default completion, the online players.
		return null;
	}

}
