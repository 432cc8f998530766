/*
 * Changes an online player's token count by setting it, adding to it or taking from it, restricted
 * to senders with economy.admin. After the permission check, the first argument selects the
 * branch. Each branch demands three arguments, looks up the online player, parses a whole-number
 * amount and loads the player's EconomyProfile before applying the change. Any failed step sends a
 * message and returns at once. The method returns true on every path, so Bukkit's own usage text
 * is never shown.
 */
package prinevel.Money.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import prinevel.Money.api.EconomyProfile;
import prinevel.Money.utils.ChatUtil;

public class AdminTokensCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The permission check comes first, so unauthorised senders learn nothing about argument
        // errors.
        if(!sender.hasPermission("economy.admin")) {
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak uprawnien."));
            return true;
        }

        if(args.length == 0) {
            ChatUtil.sendMessage(sender, "");
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7/atokens set|add|take"));
            ChatUtil.sendMessage(sender, "");
            return true;
        }

        // equalsIgnoreCase lets Set or SET match; an unrecognised first word reaches the final
        // return silently.
        if(args[0].equalsIgnoreCase("set")) {
            // A missing or extra argument both fail this check and print the usage for this
            // subcommand only.
            if(args.length != 3) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/atokens set <gracz> <liczba>"));
                return true;
            }
            // Looking up the player before parsing means an absent name is reported first when
            // both inputs are wrong.
            Player rec = Bukkit.getPlayer(args[1]);
            if(rec == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (SPIGOT-API ERR)."));
                return true;
            }
            int tokens;
            try {
                // Integer.parseInt rejects fractions such as 2.5 and anything beyond int range
                // such as 3000000000, and both go to the usage message; negatives such as -7 parse
                // and are passed on.
                tokens = Integer.parseInt(args[2]);
            } catch(NumberFormatException e) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/atokens set <gracz> <liczba>"));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(rec);
            if(profile == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (ECONOMY-PROFILE ERR)."));
                return true;
            }
            // No bound is applied to the parsed count before it is handed to the profile.
            profile.setTokens(tokens);
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&aZmieniono balans token'ow gracza."));
            return true;
        }

        if(args[0].equalsIgnoreCase("add")) {
            if(args.length != 3) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/atokens add <gracz> <liczba>"));
                return true;
            }
            Player rec = Bukkit.getPlayer(args[1]);
            if(rec == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (SPIGOT-API ERR)."));
                return true;
            }
            int tokens;
            try {
                tokens = Integer.parseInt(args[2]);
            } catch(NumberFormatException e) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/atokens add <gracz> <liczba>"));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(rec);
            if(profile == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (ECONOMY-PROFILE ERR)."));
                return true;
            }
            profile.addTokens(tokens);
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&aZmieniono balans token'ow gracza."));
            return true;
        }

        if(args[0].equalsIgnoreCase("take")) {
            if(args.length != 3) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/atokens take <gracz> <liczba>"));
                return true;
            }
            Player rec = Bukkit.getPlayer(args[1]);
            if(rec == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (SPIGOT-API ERR)."));
                return true;
            }
            int tokens;
            try {
                tokens = Integer.parseInt(args[2]);
            } catch(NumberFormatException e) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/atokens take <gracz> <liczba>"));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(rec);
            if(profile == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (ECONOMY-PROFILE ERR)."));
                return true;
            }
            // As with add, nothing here compares the amount with the player's current tokens.
            profile.takeTokens(tokens);
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&aZmieniono balans token'ow gracza."));
            return true;
        }
        return true;
    }
}
