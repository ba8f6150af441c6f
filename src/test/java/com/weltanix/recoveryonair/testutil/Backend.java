/*
 * Starts the StandIn backend and S3 server on the ports named in the app's live config.json, so
 * the app reaches them without any change to its settings. It can also put a fixed-reply HTTP
 * server on the backend's port. All paths are relative, so tests must run from the module root.
 */
package com.weltanix.recoveryonair.testutil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
            // Seeds from stubs/server/seed.json; an unreadable config turns into an AssertionError
            // that fails the test.
            return StandIn.start(port(config, "backendUrlBase"), port(config, "s3Endpoint"),
                    Paths.get("stubs/server/seed.json"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Stands in for the stopped backend on its port, answering every request with this body. */
    public static HttpServer replying(String body) throws IOException {
        String config = new String(Files.readAllBytes(
                Paths.get("src/main/assets/sys/setup/config/byEnvir/live/config.json")), "UTF-8");
        // Binds the backend's own port, so it works only while the StandIn backend is stopped; the
        // caller must stop the server it gets back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port(config, "backendUrlBase")), 0);
        server.createContext("/", ex -> {
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count, not the char count, so non-ASCII bodies are sent
            // whole.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        return server;
    }

    private static int port(String config, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"http://127\\.0\\.0\\.1:(\\d+)").matcher(config);
        if (!m.find()) throw new AssertionError("no port for " + key + " in config.json");
        return Integer.parseInt(m.group(1));
    }
}
