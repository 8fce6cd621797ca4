package ecry.jailstick.jailstickplus.TabCompleters;

import ecry.jailstick.jailstickplus.files.ReasonsFile;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Suggests "add" and "remove" for the reason command, then the reason keys after "remove", shown
 * only to holders of jailstick.admin.
 */
public class ReasonsTC implements TabCompleter {

	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if (sender.hasPermission("jailstick.admin")) {
			List<String> suggestions = new ArrayList<String>();
			if (args.length == 1) {
				suggestions.add("add");
				suggestions.add("remove");
				return suggestions;
			}
			if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
				// Reason keys are stored as "Reason1" to "ReasonN", with N read from "reasoncount".
				for (int i = 1; i <= ReasonsFile.get().getInt("reasoncount"); i++) {
					suggestions.add(ReasonsFile.get().getString("Reason" + i));
				}
				return suggestions;
			}
		}
		// Returning null lets Bukkit fall back to its default completion.
		return null;
	}

}
