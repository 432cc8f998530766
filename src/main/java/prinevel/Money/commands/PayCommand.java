/*
 * Moves money from the sending player to another online player. Checks run in a fixed order: the
 * sender is a player, there are exactly two arguments, the recipient is online, both profiles
 * exist, the amount parses, the amount is above zero and the sender has enough funds. Each failure
 * replies and returns. Only after all of them is the amount taken from the sender and added to the
 * recipient, and then both players are told.
 */
package prinevel.Money.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import prinevel.Money.api.EconomyProfile;
import prinevel.Money.utils.ChatUtil;
import prinevel.Money.utils.Utils;

public class PayCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            ChatUtil.sendMessage(sender, ChatUtil.fixColor("&cKomenda jest jedynie dla graczy."));
            return true;
        }

        if(args.length != 2) {
            ChatUtil.sendMessage(sender, "&7Uzycie: /pay <gracz> <liczba>");
            return true;
        }

        Player player = (Player) sender;
        Player rec = Bukkit.getPlayer(args[0]);
        if(rec == null || !rec.isOnline()) {
            ChatUtil.sendMessage(sender, "&cBrak gracza na serwerze.\n&7Placenie offline zostanie dodane w Aktualizacji KONTRABANDA.");
            return true;
        }

        EconomyProfile profile = EconomyProfile.get(player);
        EconomyProfile recProfile = EconomyProfile.get(rec);
        // Only null profiles are rejected here, and hasLoaded is not consulted, unlike in the
        // balance commands.
        if(profile == null || recProfile == null) {
            ChatUtil.sendMessage(sender, "&cBrak gracza na serwerze (ECONOMY-PROFILE ERR).");
            return true;
        }

        double trans = Utils.parseDouble(args[1]);
        // DOUBLE_PARSE_FAILED is rejected with the same message as any other non-positive amount.
        // The next check also catches zero and negatives such as -3.
        if(trans == Utils.DOUBLE_PARSE_FAILED) {
            ChatUtil.sendMessage(sender, "&cMusisz podac liczbe wieksza od 0.");
            return true;
        }

        if(trans <= 0) {
            ChatUtil.sendMessage(sender, "&cMusisz podac liczbe wieksza od 0.");
            return true;
        }

        // The strict less-than lets a player send the whole balance: holding 10 and paying 10
        // passes.
        if(profile.getMoney() < trans) {
            ChatUtil.sendMessage(sender, "&cNiewystarczajace srodki.");
            return true;
        }

        // The amount is taken from the sender before it is added to the recipient, and both steps
        // come only after the funds check.
        profile.takeMoney(trans);
        recProfile.addMoney(trans);
        // trans is joined into the text as a double, so paying 5 shows 5.0.
        ChatUtil.sendMessage(sender, "&7Wyslano &e" + trans + "&7 do gracza &e" + rec.getName() + ".");
        ChatUtil.sendMessage(rec, "&7Otzymano &e" + trans + "&7 od gracza &e" + player.getName() + ".");
        return true;
    }
}
