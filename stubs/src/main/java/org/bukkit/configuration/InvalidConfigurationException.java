// Stand-in of the Bukkit API: a file that is not valid YAML, or not a map of keys.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
