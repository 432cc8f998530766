/*
 * Chat prefixes with color and bold formatting codes for money and token messages.
 */
package prinevel.Money.utils;

public class Configuration {

    public static final String MON_PREFIX = "§8§l[§7§lPIENIADZE§8§l]";
    public static final String TOK_PREFIX = "§8§l[§7§lTOKEN'Y§8§l]";

}
