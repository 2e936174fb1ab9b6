package com.example.care24.bridge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.AppServer;

/** The server stand-in that the app's tests run against, and waiting for its answers. */
final class AppTestSupport {
    private static AppServer server;

    static synchronized AppServer server() {
        try {
            if (server == null) {
                server = AppServer.start(0);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("bridge.server", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** Points the app at a server that gives every request this answer; server() points it back. */
    static void serverAnswering(String json) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("bridge.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive on it. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
        }
    }
}
