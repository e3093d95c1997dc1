/*
 * Drives the plugin named in plugin.yml through the stub console with scripted logins and pj
 * commands, and compares everything printed to standard output.
 */
package Main;

import static org.junit.Assert.assertEquals;

import java.io.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {

    @Test
    public void runsEachJobThroughTheConsole() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", "login 127.0.0.2", "pj an", "login 127.0.0.2",
                "login 127.0.0.1", "pj ip 127.0.0.2", "pj ip", "login 127.0.0.2", "pj off x", "pj aus",
                "login 127.0.0.3").getBytes("UTF-8")));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        JavaPlugin.main(null);
        // Each login prints its result and kick message; pj an and pj aus switch the check on and
        // off, while pj off x only gets the usage text.
        assertEquals("ALLOWED \n§7ProxyJoin §cturned §8on\nKICK_OTHER Please join through the proxy\nALLOWED \n"
                + "§7The Proxy ip was §8changed to §c127.0.0.2\n§7The §ccurrent §7Proxy ip is §8127.0.0.2\nALLOWED \n"
                + "§7Please use §8/§7pj §c<on/off/ip> <ip adress>\n§7ProxyJoin §cturned §8off\nALLOWED \n", out.toString("UTF-8"));
    }
}
