/*
 * Transfers money from the calling player to a named account in MoneyAPI. It checks that the
 * account exists, parses the amount, rejects negatives and checks the payer's balance, then
 * removes from the payer before adding to the recipient and notifies both. Only players can use
 * it.
 */
package prinevel.Money;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Command_Pay implements CommandExecutor {

    private Money plugin;

public Command_Pay(Money plugin) {
	this.plugin = plugin;
    }

public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

	if (sender instanceof Player) {
		Player player = (Player) sender;
		MoneyAPI mapi = MoneyAPI.getInstance();
	
	if(args.length == 2){
	
		if (mapi.hasMoney(args[0])){
			try {
	
		double amount = Double.parseDouble(args[1]);
		double playermoney = mapi.getMoney(player);
	
		// Zero passes this check; a NaN amount also passes but then fails the balance comparison
		// below.
		if (amount < 0) {
	         player.sendMessage(ChatColor.RED + "Nie mozesz zaplacic kwoty ujemnej.");
	         return true;
		}
	
		if (playermoney >= amount){

			mapi.removeMoney(player, amount);
			mapi.addMoney(args[0], amount);
			player.sendMessage(ChatColor.GREEN + "Wyslales " + ChatColor.DARK_GREEN + amount + "$ " + ChatColor.GREEN + " do " + ChatColor.DARK_GREEN + args[0] + ".");
		
			// The recipient is told only when online, matched by exact case-sensitive name.
			for (Player onlinePlayer : plugin.getServer().getOnlinePlayers()) {
			if (onlinePlayer.getName().equals(args[0])){
				onlinePlayer.sendMessage(ChatColor.GREEN + "Dostales " + ChatColor.DARK_GREEN + amount + "$ " + ChatColor.GREEN + " od " +ChatColor.DARK_GREEN + player.getName() + ".");
		          }
			   }
			   return true;
		} 
		else {
			player.sendMessage(ChatColor.RED + " Oj cos za duzo chcesz wyslac!");
			return true;
		}
		} 
		catch (Exception e) {
		player.sendMessage(ChatColor.RED + args[1] + " to nie jest prawidlowa kwota");
		return false;
			}
	}
	else{
     		player.sendMessage(ChatColor.RED + args[0] + " nie istnieje!");
    	}
	}
	else{
		return false;
	}
   }
	else{
    		sender.sendMessage(ChatColor.RED + "Tylko gracz moze uzyc tej komendy");
  	}
   return true;
  }
}
