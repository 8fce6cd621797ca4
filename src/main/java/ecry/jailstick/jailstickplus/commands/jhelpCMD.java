/*
 * Prints command help grouped by permission, so a sender sees only the groups whose node they
 * hold; it works for console senders as well as players.
 */
package ecry.jailstick.jailstickplus.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class jhelpCMD implements CommandExecutor{

	public jhelpCMD() {}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// count records how many permission groups matched; each group adds one, however many
		// lines it prints.
		int count = 0;
		// Police group: going on and off duty, releasing players and the wanted list.
		if(sender.hasPermission("jailstick.police")) {
			sender.sendMessage(ChatColor.GREEN + "/duty "+ ChatColor.BLUE +" to go on duty or to go off duty if you are already on duty!");
			sender.sendMessage(ChatColor.GREEN + "/release " + ChatColor.BLUE +"to release a jailed player!");
			sender.sendMessage(ChatColor.GREEN + "/wanted add" + ChatColor.BLUE + " add a player to the wanted list");
			sender.sendMessage(ChatColor.GREEN + "/wanted remove" + ChatColor.BLUE + " remove a player from the wanted list");
			sender.sendMessage(ChatColor.GREEN + "/wantedlist" + ChatColor.BLUE + " opens a gui to see the wanted players");
			count++;
		}
		// Admin group: managing reasons, jails and the duty kit.
		if(sender.hasPermission("jailstick.admin")) {
			sender.sendMessage(ChatColor.GREEN + "/reason add <reason name> <reason message>" + ChatColor.BLUE + " to add a reason");
			sender.sendMessage(ChatColor.GREEN + "/reason remove <reason name> " + ChatColor.BLUE + " to remove a reason");
			sender.sendMessage(ChatColor.GREEN + "/setjail <jail name>" + ChatColor.BLUE + " to create a jail at your current location");
			sender.sendMessage(ChatColor.GREEN + "/deljail <jail name>" + ChatColor.BLUE + " to delete a jail");
			sender.sendMessage(ChatColor.GREEN + "/setduty" + ChatColor.BLUE + " to create a new duty kit with your inventory which cops will receive when they /duty");
			count++;
		}
		// Groups are checked independently, so a sender holding several nodes sees each matching
		// group in this fixed order.
		if(sender.hasPermission("jailstick.dutyothers")) {
			sender.sendMessage(ChatColor.GREEN + "/duty <player name>" + ChatColor.BLUE + " this will force, if possible, the specified player to switch to duty mode or go off duty if they are already on duty");
			count++;
		}
		if(sender.hasPermission("jailstick.jails")) {
			sender.sendMessage(ChatColor.GREEN + "/jails" + ChatColor.BLUE + " to see a list of jails");
			count++;
		}
		if(sender.hasPermission("jailstick.track")) {
			sender.sendMessage(ChatColor.GREEN +"/track <player>" + ChatColor.BLUE + " to track a player");
			sender.sendMessage(ChatColor.GREEN + "/trackstop " + ChatColor.BLUE + " to stop tracking your target");
			count++;
		}if(count==0) {
			sender.sendMessage(ChatColor.RED + "you don't have access to any of JailStickPlus' commands");
		}
		
		// Always returns true, so Bukkit never prints the command's usage line.
		return true;
	}

}
