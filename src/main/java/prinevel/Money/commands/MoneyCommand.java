/*
 * Shows a money balance: the sender's own with no arguments, or a named online player's with one
 * argument. Both branches fetch the EconomyProfile. When the profile is missing or not yet loaded,
 * the command starts EconomyProfile.load and replies with a loading notice instead of a figure, so
 * the command must be run again to see the balance. Any other argument count gets no reply.
 */
package prinevel.Money.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import prinevel.Money.api.EconomyProfile;
import prinevel.Money.utils.ChatUtil;
import prinevel.Money.utils.Configuration;

public class MoneyCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length == 0) {
            // Only the no-argument form needs a Player sender; the console can still look up
            // someone else.
            if(!(sender instanceof Player)) {
                ChatUtil.sendMessage(sender, "KONSOLA nie posiada profilu ekonomicznego.");
                return true;
            }
            Player player = (Player) sender;
            EconomyProfile profile = EconomyProfile.get(player);
            if(profile == null || !profile.hasLoaded()) {
                EconomyProfile.load(player);
                ChatUtil.sendMessage(sender, ChatUtil.fixColor(Configuration.MON_PREFIX + " Wczytywanie..."));
                return true;
            }
            ChatUtil.sendMessage(sender, profile.getMoneyFormatted());
        } else if(args.length == 1) {
            Player player = Bukkit.getPlayer(args[0]);
            // The isOnline test covers names that resolve but are not online; either way, an
            // offline lookup gets the notice.
            if(player == null || !player.isOnline()) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze\n&7(sprawdzanie offline zostanie dodane w Aktualizacji KONTRABANDA)."));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(player);
            if(profile == null || !profile.hasLoaded()) {
                EconomyProfile.load(player);
                ChatUtil.sendMessage(sender, ChatUtil.fixColor(Configuration.MON_PREFIX + " Wczytywanie..."));
                return true;
            }
            // The other player's case uses the getMoneyFormatted overload that takes that player,
            // unlike the sender's own case.
            ChatUtil.sendMessage(sender, profile.getMoneyFormatted(player));
        }
        return true;
    }
}
