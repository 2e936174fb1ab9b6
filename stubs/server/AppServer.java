// Stand-in for the app's server: answers the form posts that the app makes, on 127.0.0.1 at the
// port given at start (java server.AppServer PORT, or start(port) from a run of the app).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    private final HttpServer http;
    /** The last form that each path got. */
    private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> invitedByEvent = new HashMap<>();
    private final Map<String, Set<String>> speakersByEvent = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/broadcast/invite_users.php", e -> answer(e, addToEvent(form(e), "invite_users", "invite_list", invitedByEvent, "invited to")));
        http.createContext("/api/broadcast/add_speakers.php", e -> answer(e, addToEvent(form(e), "add_speakers", "speaker_list", speakersByEvent, "added as speakers of")));
        http.createContext("/api/native/crud/create_user.php", e -> answer(e, createUser(form(e))));
        http.createContext("/api/native/crud/set_email.php", e -> answer(e, setEmail(form(e))));
        http.createContext("/api/native/crud/forgot_password.php", e -> {
            form(e);
            String newPass = String.format("%06d", random.nextInt(1_000_000));
            answer(e, json("status", "1", "newPass", newPass, "msg", "Your new privacy password is " + newPass + "."));
        });
        http.createContext("/api/native/web_login.php", e -> answer(e, webLogin(form(e))));
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(Integer.parseInt(args[0]));
        System.out.println("Serving on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last form posted to that path (such as "/api/native/web_login.php"), or null. */
    public Map<String, String> lastForm(String path) {
        return lastForms.get(path);
    }

    private synchronized String addToEvent(Map<String, String> form, String action, String listKey,
            Map<String, Set<String>> byEvent, String what) {
        String eventId = form.getOrDefault("event_id", "");
        String list = form.getOrDefault(listKey, "");
        if (!action.equals(form.get("action"))) {
            return json("status", "0", "message", "Unknown action.");
        }
        if (list.isEmpty()) {
            return json("status", "0", "message", "No contact was selected.");
        }
        if (eventId.isEmpty()) {
            return json("status", "0", "message", "The event id is missing.");
        }
        Set<String> members = byEvent.computeIfAbsent(eventId, k -> new LinkedHashSet<>());
        int added = 0;
        for (String id : list.split(",")) {
            if (members.add(id.trim())) {
                added++;
            }
        }
        return json("status", "1", "message", added + " contact(s) " + what + " the broadcast.");
    }

    private String createUser(Map<String, String> form) {
        if (form.containsKey("name") && form.get("name").trim().isEmpty()) {
            return json("status", "0", "message", "The name can not be empty.");
        }
        return json("status", "1", "message", "Profile updated.");
    }

    private String setEmail(Map<String, String> form) {
        String email = form.getOrDefault("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return json("status", "0", "msg", "'" + email + "' is not a valid email id.");
        }
        return json("status", "1", "msg", "A verification mail has been sent to " + email + ".");
    }

    private String webLogin(Map<String, String> form) {
        String webNodeId = form.getOrDefault("web_node_id", "").trim();
        if (webNodeId.isEmpty()) {
            return json("status", "0", "message", "The web session id is missing.");
        }
        return json("status", "1", "message", "Logged in to web session " + webNodeId + ".");
    }

    private Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        lastForms.put(exchange.getHttpContext().getPath(), form);
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON object of the given key, value pairs. */
    private static String json(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
