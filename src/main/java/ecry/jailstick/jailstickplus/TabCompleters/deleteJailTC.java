/*
 * Suggests jail names for the first argument, read from entries Jail1 through Jail<jailcount> in
 * the jail file; only senders with jailstick.admin get suggestions.
 */
package ecry.jailstick.jailstickplus.TabCompleters;

import ecry.jailstick.jailstickplus.files.JailFile;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class deleteJailTC implements TabCompleter {

	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		if (args.length == 1) {
			if (sender.hasPermission("jailstick.admin")) {
				List<String> jailnames = new ArrayList<String>();
				for (int i = 1; i <= JailFile.get().getInt("jailcount"); i++) {
					jailnames.add(JailFile.get().getString("Jail" + i));
				}

				return jailnames;
			}
		}
		// Returning null leaves Bukkit to use its default completion, which is online player
		// names.
		return null;
	}

}
