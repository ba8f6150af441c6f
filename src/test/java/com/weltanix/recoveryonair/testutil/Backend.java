package com.weltanix.recoveryonair.testutil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIn;

/**
 * Starts the stand-in backend and S3 (stubs/server) on the ports that the app's config.json names.
 */
public final class Backend {
    private Backend() {}

    public static StandIn start() {
        try {
            String config = new String(Files.readAllBytes(
                    Paths.get("src/main/assets/sys/setup/config/byEnvir/live/config.json")), "UTF-8");
            return StandIn.start(port(config, "backendUrlBase"), port(config, "s3Endpoint"),
                    Paths.get("stubs/server/seed.json"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int port(String config, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"http://127\\.0\\.0\\.1:(\\d+)").matcher(config);
        if (!m.find()) throw new AssertionError("no port for " + key + " in config.json");
        return Integer.parseInt(m.group(1));
    }
}
