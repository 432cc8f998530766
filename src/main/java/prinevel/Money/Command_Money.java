/*
 * Shows a MoneyAPI balance to a player: their own when no argument is given, or the named
 * account's when hasMoney reports it exists, and an error message otherwise. Non-player senders
 * only receive a red message, and every path returns true, so usage text is never shown.
 */
package prinevel.Money;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class Command_Money implements CommandExecutor {

    private Money plugin;

public Command_Money(Money plugin) {
	this.plugin = plugin;
    }

public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

   if (sender instanceof Player) {
    Player player = (Player) sender;
    MoneyAPI mapi = MoneyAPI.getInstance();
    //If /money is ran alone
    if (args.length == 0) {
	// The balance is rounded to two decimals before getMoneyString formats it.
	double money = round(mapi.getMoney(player));
     player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + "Stan Konta" + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + mapi.getMoneyString(money));
     //If another player is specified
    } else if (mapi.hasMoney(args[0])) {
	double money = round(mapi.getMoney(args[0]));
     player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + args[0] + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + mapi.getMoneyString(money));
     //If specified player does not exist in the database
    } 
	else {
     player.sendMessage(ChatColor.RED + args[0] + " taki gracz nie istnieje w bazie danych!");
    }
   } 
   else {
    sender.sendMessage(ChatColor.RED + "Ten gracz nie jest online!");
   }
   return true;
  }


    /**
     * Rounds half up to two decimal places by scaling: 3.14159 times 100 is 314.159, Math.round
     * gives 314, and dividing by 100 gives 3.14.
     */
    private double round(double number) {
     double rounded = number; {
      rounded = Math.round(number * 100);
      rounded = rounded / 100;
     }
     return rounded;
    }
}
