package ecry.jailstick.jailstickplus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server, as the README's start command does, and drives it with
 * console lines.
 */
abstract class PluginTest {
    /** An admin who has set a duty kit with one stick and a jail "alpha" at 100 70 100, a cop on duty, and a thief. */
    static final String[] SETUP = {"join admin jailstick.admin", "join cop jailstick.police jailstick.track", "join thief",
            "give admin STICK", "admin /setduty", "move admin 100 70 100", "admin /setjail alpha", "cop /duty"};

    @TempDir
    Path dir;
    String version = "1.16.5";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    /** Starts the server; config lines, where given, make the config.yml that it finds. */
    void start(String... config) throws Exception {
        if (config.length > 0) {
            Files.createDirectories(dir.resolve("plugins/JailstickPlus"));
            Files.write(dir.resolve("plugins/JailstickPlus/config.yml"), String.join("\n", config).getBytes(StandardCharsets.UTF_8));
        }
        console = new Console(new Server(dir.toFile(), new PrintStream(out, true, "UTF-8"), version, getClass().getClassLoader()));
    }

    /** Carries out the console lines and returns what the server printed meanwhile; the plugin must not throw. */
    String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            console.line(line);
        }
        String printed = out.toString("UTF-8");
        assertFalse(printed.contains("[error]"), printed);
        return printed;
    }

    String file(String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve("plugins/JailstickPlus/" + name)), StandardCharsets.UTF_8);
    }

    static void has(String printed, String... expected) {
        for (String e : expected) {
            assertTrue(printed.contains(e), () -> "no \"" + e + "\" in:\n" + printed);
        }
    }

    static void lacks(String printed, String... unexpected) {
        for (String u : unexpected) {
            assertFalse(printed.contains(u), () -> "\"" + u + "\" in:\n" + printed);
        }
    }
}
