/*
 * Stand-in for the scores server behind http://scores.example/livescore/*.php. It listens on
 * 127.0.0.1 and is reached through the JVM's proxy setting (http.proxyHost, http.proxyPort),
 * which start() points at it, so the apps' URLs stay as written. Every answer is built from the
 * request and from scores.json beside this class, read at start. Every device is unpaid.
 */
package stubs.scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScoresServer implements HttpHandler {

    /** Where the phone registers its push id (the phone's Constant.GCM_URL). */
    public static final String REGISTER_PATH = "/livescore/gcm_register.php";

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, String> registrations = new ConcurrentHashMap<String, String>();

    private ScoresServer(int port) throws IOException, JSONException {
        data = new JSONObject(read(ScoresServer.class.getResourceAsStream("scores.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
    }

    /** Starts the server on the port (0 for any free one) and points the JVM's proxy at it. */
    public static ScoresServer start(int port) throws IOException, JSONException {
        ScoresServer scores = new ScoresServer(port);
        scores.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(scores.port()));
        return scores;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The push id that a device registered, or null. */
    public String registrationOf(String deviceId) {
        return registrations.get(deviceId);
    }

    /** Stops answering; the proxy setting stays, so later requests fail as with a server down. */
    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(read(exchange.getRequestBody()), params);
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        try {
            answer = answer(path, params);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer == null ? "Not Found".getBytes(StandardCharsets.UTF_8)
                : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        JSONArray today = data.getJSONArray("today");
        if (path.equals("/livescore/today_match.php")) {
            JSONArray rows = new JSONArray();
            for (int i = 0; i < today.length(); i++) {
                JSONObject match = today.getJSONObject(i);
                rows.put(new JSONObject().put("id_match", match.getString("id_match"))
                        .put("teams", match.getString("teams"))
                        .put("venues", match.getString("venues"))
                        .put("status", match.getString("status")));
            }
            // The paid check stays with the server: no device is paid here.
            return success(rows).put("isPaid", "No");
        } else if (path.equals("/livescore/point.php")) {
            return success(data.getJSONArray("points"));
        } else if (path.equals("/livescore/ranks.php")) {
            return success(data.getJSONArray("ranks"));
        } else if (path.equals("/livescore/match_schedule.php")) {
            return success(data.getJSONArray("schedule"));
        } else if (path.equals("/livescore/results.php")) {
            String type = params.get("matchType");
            int n = type != null && type.startsWith("MATCH ") ? parse(type.substring(6)) : 0;
            return score(n >= 1 && n <= today.length() ? today.getJSONObject(n - 1) : null);
        } else if (path.equals("/livescore/results_match_main.php")
                || path.equals("/livescore/results_match.php")) {
            JSONObject found = null;
            for (int i = 0; i < today.length(); i++) {
                if (today.getJSONObject(i).getString("id_match").equals(params.get("match_id"))) {
                    found = today.getJSONObject(i);
                }
            }
            return score(found);
        } else if (path.equals(REGISTER_PATH)) {
            String device = params.get("DEV_ID");
            String gcm = params.get("GCM_ID");
            if (device == null || gcm == null) {
                return new JSONObject().put("success", 0);
            }
            registrations.put(device, gcm);
            return new JSONObject().put("success", 1);
        }
        return null;
    }

    /** The score rows of one of today's matches: success 2 before it starts, 0 when unknown. */
    private static JSONObject score(JSONObject match) throws JSONException {
        if (match == null) {
            return new JSONObject().put("success", 0);
        }
        JSONObject score = match.optJSONObject("score");
        if (score == null) {
            return new JSONObject().put("success", 2)
                    .put("message", match.getString("teams") + " has not started yet.");
        }
        String[] teams = match.getString("teams").split(" Vs ");
        JSONObject row = new JSONObject(score.toString())
                .put("team1name", teams[0]).put("team2name", teams[1]);
        return success(new JSONArray().put(row));
    }

    private static JSONObject success(JSONArray rows) throws JSONException {
        return new JSONObject().put("success", 1).put("scheduleData", rows);
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
