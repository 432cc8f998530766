/*
 * Lets an administrator change a player's money through MoneyAPI using three arguments: an action
 * (add, remove or set, in any case), a player name and an amount. Players need the Money.admin
 * permission, while any non-player sender, such as the console, takes a matching path with no
 * permission check. After each change the sender gets a confirmation and, if isOnline finds the
 * named player online, that player is told too.
 */
package prinevel.Money;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_AMoney implements CommandExecutor {
	
	/**
	 * Used only to reach the server for online-player lookups.
	 */
	private Money plugin;
	public Command_AMoney(Money plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		MoneyAPI mapi = MoneyAPI.getInstance();
		if ((sender instanceof Player)){
			Player player = (Player) sender;
			// A player without the permission gets true back and no message at all, so the server
			// prints neither usage nor error.
			if (player.hasPermission("Money.admin")){
				// Any argument count other than three returns false, which makes the server show
				// the command's usage text.
				if (args.length == 3) {
					String action = args[0];
					String name = args[1];
					try {

						// Parsed before the action is checked, so a bad number throws and lands in
						// the catch below even when the action is unknown. Example: arguments add
						// Steve 2.5 give amount 2.5 and call addMoney("Steve", 2.5).
						double amount = Double.parseDouble(args[2]);

						if (action.equalsIgnoreCase("add")) {

							mapi.addMoney(name, amount);
							sender.sendMessage(ChatColor.LIGHT_PURPLE + "You gave " + name + ChatColor.GREEN + " $ " + amount + ChatColor.LIGHT_PURPLE + ".");
							// getPlayer is reached only after isOnline matched the exact name.
							if (isOnline(name)) {
								Player target = plugin.getServer().getPlayer(name);
								target.sendMessage(ChatColor.LIGHT_PURPLE + "You got " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " from an admin");
							}
							return true;

						} else if (action.equalsIgnoreCase("remove")) {

							mapi.removeMoney(name, amount);
							sender.sendMessage(ChatColor.LIGHT_PURPLE + "You took " + name + ChatColor.GREEN + " $ " + amount + ChatColor.LIGHT_PURPLE + ".");
							if (isOnline(name)) {
								Player target = plugin.getServer().getPlayer(name);
								target.sendMessage(ChatColor.LIGHT_PURPLE + "You lost " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " from an admin");
							}
							return true;

						} else if (action.equalsIgnoreCase("set")) {

							mapi.setMoney(name, amount);
							sender.sendMessage(ChatColor.LIGHT_PURPLE + "Money set to " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " for " + name + ".");
							if (isOnline(name)) {
								Player target = plugin.getServer().getPlayer(name);
								target.sendMessage(ChatColor.LIGHT_PURPLE + "You now have " + ChatColor.GREEN + "$ " + amount + ChatColor.LIGHT_PURPLE + " because of an admin");
							}
							return true;

						} else {
							// An unrecognised action returns false, so the usage text is shown.
							return false;
						}
					} catch (Exception e) {
						sender.sendMessage(ChatColor.RED + "ERROR: Make sure your entering the correct information.");
						return true;
					}
				} 	
				else {
					return false;
				}
			} else{
				return true;
			} 
		} else {
			// Same steps as the player branch, without the permission check; amounts print as "$"
			// with no space after it.
			if (args.length == 3){
				String action = args[0];
				String name = args[1];
				try {
			
					double amount = Double.parseDouble(args[2]);
					
					if (action.equalsIgnoreCase("add")){
						
						mapi.addMoney(name, amount);
						sender.sendMessage(ChatColor.LIGHT_PURPLE + "You gave " + name + ChatColor.GREEN + " $" + amount +  ChatColor.LIGHT_PURPLE +  ".");
						if (isOnline(name)){
						Player target = plugin.getServer().getPlayer(name);
						target.sendMessage(ChatColor.LIGHT_PURPLE +  "You got "  + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " from an admin");
						}
						return true;

					} else if (action.equalsIgnoreCase("remove")){
						
						mapi.removeMoney(name, amount);
						sender.sendMessage(ChatColor.LIGHT_PURPLE + "You took " + name + ChatColor.GREEN + " $" + amount + ChatColor.LIGHT_PURPLE +  ".");
						if(isOnline(name)){
							Player target = plugin.getServer().getPlayer(name);
							target.sendMessage(ChatColor.LIGHT_PURPLE +  "You lost " + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " from an admin");
							}
						return true;

					} else if (action.equalsIgnoreCase("set")){
						
						mapi.setMoney(name, amount);
						sender.sendMessage(ChatColor.LIGHT_PURPLE + "Money set to " + ChatColor.GREEN + "$" + amount +  ChatColor.LIGHT_PURPLE + " for " + name + ".");
						if (isOnline(name)){
						Player target = plugin.getServer().getPlayer(name);
						target.sendMessage(ChatColor.LIGHT_PURPLE +  "You now have "  + ChatColor.GREEN + "$" + amount + ChatColor.LIGHT_PURPLE + " because of an admin");
						}
						return true;

					} else {
						return false;
					}
					
				} catch (Exception e){
					sender.sendMessage(ChatColor.RED + "ERROR: Make sure your entering the correct information.");
					return true;
				}
			} else {
			return false;
			}
		}
		
	}
	/**
	 * Compares every online player's name with case-sensitive equals, without stopping early, so
	 * the result is true if any name matches exactly; "steve" does not match an online "Steve".
	 */
	private boolean isOnline(String name){
		
		boolean online = false;
		
		for (Player onlinePlayer : plugin.getServer().getOnlinePlayers()) {
			
			if (onlinePlayer.getName().equals(name)){
				online=true;
			}
		}
		
		return online;
	}

}
