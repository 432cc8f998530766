/*
 * Registers a PlaceholderAPI expansion under the identifier money that shows a player's money or
 * token balance from EconomyProfile.FastAccess. Names are matched by substring, and unknown ones
 * render as <?>.
 */
package prinevel.Money.utils;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import prinevel.Money.api.EconomyProfile;

public class PlaceholderManager extends PlaceholderExpansion {

    private static final String MONEY = "money";
    private static final String TOKENS = "tokens";

    /**
     * Keeps the expansion registered when PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public String getIdentifier() {
        return MONEY;
    }

    @Override
    public String getAuthor() {
        return "ExampleDev";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // Money is checked first, so an identifier holding both words, such as money_tokens,
        // yields the money balance.
        if(identifier.contains(MONEY))
            return String.valueOf(EconomyProfile.FastAccess.getMoney(player));
        if(identifier.contains(TOKENS))
            return String.valueOf(EconomyProfile.FastAccess.getTokens(player));

        return "<?>";
    }
}
