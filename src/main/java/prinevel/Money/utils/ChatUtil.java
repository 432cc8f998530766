package prinevel.Money.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtil {

    // Turns & colour codes, such as &7, into the § codes the client shows.
    public static String fixColor(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static void sendMessage(CommandSender sender, String text) {
        sender.sendMessage(fixColor(text));
    }
}
