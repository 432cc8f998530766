// Stand-in of the Bukkit API: a command that plugin.yml declares, with the executor the plugin sets on it.
package org.bukkit.command;

public class Command {

    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
