// Stand-in for the Bukkit API and the server; its console reads "login <address>" or a command.
package org.bukkit.plugin.java;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandSender {

    private final List<Listener> listeners = new ArrayList<>();
    private final Config config = new Config();

    public static class Config extends HashMap<String, Object> {

        public String getString(String path) {
            return Objects.toString(get(path), null);
        }

        public void set(String path, Object value) {
            put(path, value);
        }
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    /**
     * Returns the plugin itself, unlike Bukkit, which returns the server.
     */
    public JavaPlugin getServer() {
        return this;
    }

    public JavaPlugin getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public Config getConfig() {
        return config;
    }

    public void saveDefaultConfig() {
        config.putAll(new Yaml().load(JavaPlugin.class.getResourceAsStream("/config.yml")));
    }

    /**
     * Empty here, whereas Bukkit writes the config to the plugin's data folder.
     */
    public void saveConfig() {
    }

    /**
     * Empty here, whereas Bukkit rereads the config from disk.
     */
    public void reloadConfig() {
    }

    /**
     * Always true here; Bukkit senders check their granted permissions.
     */
    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            if (words[0].equals("login")) {
                AsyncPlayerPreLoginEvent event = new AsyncPlayerPreLoginEvent(InetAddress.getByName(words[1]));
                for (Listener listener : plugin.listeners) {
                    for (Method method : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class)) {
                            method.invoke(listener, event);
                        }
                    }
                }
                System.out.println(event.result + " " + event.kickMessage);
            } else {
                plugin.onCommand(plugin, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }
}
