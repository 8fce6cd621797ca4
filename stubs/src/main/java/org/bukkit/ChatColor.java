// Stand-in for the Bukkit API, which no registry here serves: the colour codes that the plugin uses.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BLUE('9'), GOLD('6'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns each altChar that stands before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }
}
