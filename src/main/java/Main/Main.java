/*
 * Bukkit plugin that, while its config key "mode" is "on", turns away any login whose remote host
 * address does not exactly match the configured "Proxy_IP". On enable the plugin registers its
 * inner listener and keeps itself in a static field. The /pj command switches the mode and shows
 * or changes the IP. Each change is saved and reloaded, and the listener reads the config on every
 * login, so changes apply to the next login.
 */
package Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;


    public void onEnable()
    {

        // Writes the bundled config.yml only when none exists yet, so the keys the listener reads
        // have starting values.
        this.saveDefaultConfig();
        this.getServer().getPluginManager().registerEvents(new Onlyproxyjoin(), this);
        // Set after listener registration, so getPlugin returns null until onEnable has run.
        plugin = this;

    }


    public static Main getPlugin() {
        return plugin;
    }

    /**
     * Returns false on every path, including handled ones.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if (command.getName().equalsIgnoreCase("pj")) {

            if (sender.hasPermission("ProxyJoin.edit")){
                if (args.length==1){

                    // Each mode has three accepted words, matched case-sensitively, unlike the
                    // case-insensitive command name check.
                    if (args[0].equals("an") || args[0].equals("on") || args[0].equals("enable")) {
                        this.getConfig().set("mode", "on");
                        this.saveConfig();
                        this.reloadConfig();

                        sender.sendMessage("§7ProxyJoin §cturned §8on");
                    }else if (args[0].equals("aus") || args[0].equals("disable") || args[0].equals("off")) {
                        this.getConfig().set("mode", "off");
                        this.saveConfig();
                        this.reloadConfig();
                        sender.sendMessage("§7ProxyJoin §cturned §8off");
                    }else if (args[0].equals("ip")){
                        if (sender.hasPermission("ProxyJoin.edit.ip")){
                            sender.sendMessage("§7The §ccurrent §7Proxy ip is §8" + this.getConfig().getString("Proxy_IP"));
                        }else {
                            sender.sendMessage("§cNot enough permissions");
                        }
                    }
                }else if (args.length == 2){
                    if (args[0].equals("ip")){

                        if (sender.hasPermission("ProxyJoin.edit.ip.change")){
                            this.getConfig().set("Proxy_IP", args[1]);
                            this.saveConfig();
                            this.reloadConfig();

                            sender.sendMessage("§7The Proxy ip was §8changed to §c" + this.getConfig().getString("Proxy_IP"));
                        }else {
                            sender.sendMessage("§cNot enough permissions");
                        }

                    }else {
                        sender.sendMessage("§7Please use §8/§7pj §c<on/off/ip> <ip adress>");
                    }
                }else {
                    sender.sendMessage("§7Please use §8/§7pj §c<on/off/ip> <ip adress>");
                }
            }else {
                sender.sendMessage("§cNot enough permissions");
            }
        }
        return false;
    }

    /**
     * Non-static inner class, so getConfig here reads the enclosing plugin's config.
     */
    public class Onlyproxyjoin implements Listener {
        // While enabled, refuse every login that does not come from the configured proxy address
        @EventHandler
        public void onPreLogin(AsyncPlayerPreLoginEvent e)
        {
            if (!e.getAddress().getHostAddress().equals(getConfig().getString("Proxy_IP"))){
                if (getConfig().getString("mode").equals("on")) {
                    e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, getConfig().getString("Kick_message"));
                }
            }
        }
    }
}
