/*
 * Changes an online player's money balance by overwriting it, adding to it or taking from it
 * through EconomyProfile, for senders holding economy.admin only. The first argument picks set,
 * add or take. Each branch then requires exactly three arguments, resolves the named online
 * player, parses the amount as a double and fetches that player's profile. It replies and stops at
 * the first check that fails. Every path returns true, so Bukkit never falls back to the command's
 * registered usage text.
 */
package prinevel.Money.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import prinevel.Money.api.EconomyProfile;
import prinevel.Money.utils.ChatUtil;

public class AdminMoneyCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The permission check runs before any argument is read, so a sender without economy.admin
        // gets only the refusal, even for valid input.
        if(!sender.hasPermission("economy.admin")) {
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak uprawnien."));
            return true;
        }

        // With no arguments only the list of subcommands is printed, framed by blank lines.
        if(args.length == 0) {
            ChatUtil.sendMessage(sender, "");
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7/amoney set|add|take"));
            ChatUtil.sendMessage(sender, "");
            return true;
        }

        // Subcommands match case-insensitively, so SET also lands here; any other first word falls
        // through to the final return with no reply.
        if(args[0].equalsIgnoreCase("set")) {
            // Exactly three arguments are required, so /amoney set name 5 extra is rejected with
            // the usage line rather than the extra word being ignored.
            if(args.length != 3) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/amoney set <gracz> <liczba>"));
                return true;
            }
            // The player is resolved before the amount is parsed, so an unknown name is reported
            // even when the number is also invalid.
            Player rec = Bukkit.getPlayer(args[1]);
            if(rec == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (SPIGOT-API ERR)."));
                return true;
            }
            double money;
            try {
                // Double.parseDouble accepts forms such as 12.5, 1e3 (giving 1000.0) and negatives
                // such as -4; only text it cannot parse reaches the usage message.
                money = Double.parseDouble(args[2]);
            } catch(NumberFormatException e) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/amoney set <gracz> <liczba>"));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(rec);
            if(profile == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (ECONOMY-PROFILE ERR)."));
                return true;
            }
            // The parsed value is passed on unchanged, and this command applies no range check to
            // it.
            profile.setMoney(money);
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&aZmieniono balans pieniezny gracza."));
            return true;
        }

        if(args[0].equalsIgnoreCase("add")) {
            if(args.length != 3) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/amoney add <gracz> <liczba>"));
                return true;
            }
            Player rec = Bukkit.getPlayer(args[1]);
            if(rec == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (SPIGOT-API ERR)."));
                return true;
            }
            double money;
            try {
                money = Double.parseDouble(args[2]);
            } catch(NumberFormatException e) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/amoney add <gracz> <liczba>"));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(rec);
            if(profile == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (ECONOMY-PROFILE ERR)."));
                return true;
            }
            profile.addMoney(money);
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&aZmieniono balans pieniezny gracza."));
            return true;
        }

        if(args[0].equalsIgnoreCase("take")) {
            if(args.length != 3) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/amoney take <gracz> <liczba>"));
                return true;
            }
            Player rec = Bukkit.getPlayer(args[1]);
            if(rec == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (SPIGOT-API ERR)."));
                return true;
            }
            double money;
            try {
                money = Double.parseDouble(args[2]);
            } catch(NumberFormatException e) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&7Uzycie: &e/amoney take <gracz> <liczba>"));
                return true;
            }
            EconomyProfile profile = EconomyProfile.get(rec);
            if(profile == null) {
                ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cBrak gracza na serwerze (ECONOMY-PROFILE ERR)."));
                return true;
            }
            // This branch repeats the add steps but ends in takeMoney; the amount is never
            // compared with the player's current balance here.
            profile.takeMoney(money);
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&aZmieniono balans pieniezny gracza."));
            return true;
        }
        return true;
    }
}
