/*
 * Shows a TockensAPI balance to a player: their own with no arguments, or the named account's when
 * hasTockens reports it exists, and an error message otherwise. Non-player senders only get a red
 * message, and every path returns true.
 */
package prinevel.Money;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Tockens implements CommandExecutor {

private Money plugin;

public Command_Tockens(Money plugin) {
	this.plugin = plugin;
	}

public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

   if (sender instanceof Player) {
    Player player = (Player) sender;
    TockensAPI tockensAPI = TockensAPI.getInstance();
    //If /tockens is ran alone
    if (args.length == 0) {
	// The rounded double is concatenated directly with no formatting, so a balance of 2 prints as
	// 2.0.
	double tockens = round(tockensAPI.getTockens(player));
     player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + "Stan Konta" + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + tockens);
     //If another player is specified
    }
	else if (tockensAPI.hasTockens(args[0])) {
	double tockens = round(tockensAPI.getTockens(args[0]));
     player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + args[0] + ChatColor.DARK_GRAY + "] " + ChatColor.WHITE + tockens);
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
     * Rounds half up to two decimals by scaling: 7.256 times 100 is 725.6, Math.round gives 726,
     * and dividing by 100 gives 7.26.
     */
    private double round(double number) {
     double rounded = number; {
      rounded = Math.round(number * 100);
      rounded = rounded / 100;
     }
     return rounded;
    }
}
