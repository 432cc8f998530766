// Stand-in of the Bukkit API: the colours the plugin names, and the turning of '&' codes into '§' codes.
package org.bukkit;

public enum ChatColor {

    DARK_GREEN('2'), DARK_GRAY('8'), GRAY('7'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for(int i = 0; i < chars.length - 1; i++) {
            if(chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = '§';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
