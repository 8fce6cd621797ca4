package ecry.jailstick.jailstickplus.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Lists only the commands whose permission the sender holds.
 */
public class jhelpCMD implements CommandExecutor{

	public jhelpCMD() {}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		CommandSender p = sender;
		// Counts the permission groups that matched. When the count is zero, a single refusal line
		// is sent instead.
		int count = 0;
		// The blocks are independent, so a sender with several permissions sees every matching
		// group in this order.
		if(p.hasPermission("jailstick.police")) {
			p.sendMessage(ChatColor.GREEN + "/duty "+ ChatColor.BLUE +" to go on duty or to go off duty if you are already on duty!");
			p.sendMessage(ChatColor.GREEN + "/release " + ChatColor.BLUE +"to release a jailed player!");
			p.sendMessage(ChatColor.GREEN + "/wanted add" + ChatColor.BLUE + " add a player to the wanted list");
			p.sendMessage(ChatColor.GREEN + "/wanted remove" + ChatColor.BLUE + " remove a player from the wanted list");
			p.sendMessage(ChatColor.GREEN + "/wantedlist" + ChatColor.BLUE + " opens a gui to see the wanted players");
			count++;
		}
		if(p.hasPermission("jailstick.admin")) {
			p.sendMessage(ChatColor.GREEN + "/reason add <reason name> <reason message>" + ChatColor.BLUE + " to add a reason");
			p.sendMessage(ChatColor.GREEN + "/reason remove <reason name> " + ChatColor.BLUE + " to remove a reason");
			p.sendMessage(ChatColor.GREEN + "/setjail <jail name>" + ChatColor.BLUE + " to create a jail at your current location");
			p.sendMessage(ChatColor.GREEN + "/deljail <jail name>" + ChatColor.BLUE + " to delete a jail");
			p.sendMessage(ChatColor.GREEN + "/setduty" + ChatColor.BLUE + " to create a new duty kit with your inventory which cops will receive when they /duty");
			count++;
		}
		if(p.hasPermission("jailstick.dutyothers")) {
			p.sendMessage(ChatColor.GREEN + "/duty <player name>" + ChatColor.BLUE + " this will force, if possible, the specified player to switch to duty mode or go off duty if they are already on duty");
			count++;
		}
		if(p.hasPermission("jailstick.jails")) {
			p.sendMessage(ChatColor.GREEN + "/jails" + ChatColor.BLUE + " to see a list of jails");
			count++;
		}
		if(p.hasPermission("jailstick.track")) {
			p.sendMessage(ChatColor.GREEN +"/track <player>" + ChatColor.BLUE + " to track a player");
			p.sendMessage(ChatColor.GREEN + "/trackstop " + ChatColor.BLUE + " to stop tracking your target");
			count++;
		}if(count==0) {
			p.sendMessage(ChatColor.RED + "you don't have access to any of JailStickPlus' commands");
		}
		
		return true;
	}

}
