// Stand-in for the platform's web servers (init, grant, dev-sdk, heartbeat, report and the anti web
// page): one small HTTP server on 127.0.0.1, routed by path. start() points the setting sdk.server
// at it.
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PlatformServer implements HttpHandler {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static PlatformServer instance;

    private final HttpServer server;
    private final Map<String, String> grantedTokens = new ConcurrentHashMap<String, String>();
    private final ConcurrentHashMap<String, ConcurrentLinkedQueue<String>> queued = new ConcurrentHashMap<String, ConcurrentLinkedQueue<String>>();
    private final ConcurrentHashMap<String, List<Map<String, String>>> received = new ConcurrentHashMap<String, List<Map<String, String>>>();

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Starts the server once and sets sdk.server to it; do this before the SDK's URL config is
     * first used.
     */
    public static synchronized PlatformServer start() throws IOException {
        if (instance == null) {
            instance = new PlatformServer();
            System.setProperty("sdk.server", "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/");
        }
        return instance;
    }

    /**
     * The next request to this path (e.g. "/hykb/heartbeat") is answered with this body.
     */
    public void queueReply(String path, String body) {
        ConcurrentLinkedQueue<String> replies = new ConcurrentLinkedQueue<String>();
        ConcurrentLinkedQueue<String> old = queued.putIfAbsent(path, replies);
        (old != null ? old : replies).add(body);
    }

    /**
     * The forms posted to a path so far, e.g. what was reported to "/report".
     */
    public List<Map<String, String>> received(String path) {
        List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        List<Map<String, String>> old = received.putIfAbsent(path, forms);
        return old != null ? old : forms;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        if (!body.startsWith("{")) {
            received(path).add(parseForm(body));
        }
        ConcurrentLinkedQueue<String> replies = queued.get(path);
        String reply = replies == null ? null : replies.poll();
        try {
            if (reply == null) {
                reply = route(exchange, path, body);
            }
        } catch (JSONException e) {
            send(exchange, 400, e.getMessage());
            return;
        }
        if (reply == null) {
            send(exchange, 404, "not found");
        } else {
            send(exchange, 200, reply);
        }
    }

    private String route(HttpExchange exchange, String path, String body) throws IOException, JSONException {
        if (path.equals("/game/init")) {
            return gameInit(parseForm(body));
        } else if (path.equals("/user/grant")) {
            return grant(parseForm(body), exchange.getRequestHeaders().getFirst("KBU"));
        } else if (path.equals("/kuaibao/android/devsdk.php")) {
            return devSdk(new JSONObject(body));
        } else if (path.equals("/hykb/heartbeat")) {
            return "{\"code\":100,\"result\":{\"token\":\"" + UUID.randomUUID()
                    + "\",\"interval\":60,\"time_remaining\":0,\"idcard_status\":1}}";
        } else if (path.equals("/report")) {
            return "{\"code\":100}";
        } else if (path.equals("/") && exchange.getRequestMethod().equals("GET")) {
            return "<html><body><p>实名认证</p>"
                    + "<button onclick=\"HykbJsInterface.onSuccess(1,'ok')\">提交</button></body></html>";
        }
        return null;
    }

    private String gameInit(Map<String, String> form) {
        if (!signed(form, "0", "game/init")) {
            return "{\"code\":2001,\"message\":\"sign error\"}";
        }
        return "{\"code\":1000,\"message\":\"ok\",\"result\":{\"token\":\"" + UUID.randomUUID() + "\"}}";
    }

    /**
     * KBU carries Base64("uid|type|token"); the token is remembered as the uid's current login.
     */
    private String grant(Map<String, String> form, String kbu) {
        String[] user = kbu == null ? new String[0] : new String(Base64.getDecoder().decode(kbu), UTF8).split("\\|");
        if (user.length < 3 || !signed(form, user[0], "user/grant")) {
            return "{\"code\":2001,\"message\":\"sign error\"}";
        }
        grantedTokens.put(user[0], user[2]);
        return "{\"code\":1000,\"message\":\"ok\",\"result\":{\"user_id\":\"" + user[0]
                + "\",\"access_token\":\"" + UUID.randomUUID() + "\"}}";
    }

    /**
     * A user is alive while its token is the last one granted for its uid.
     */
    private String devSdk(JSONObject json) {
        String action = json.optString("a");
        if (action.equals("getAccessToken")) {
            return "{\"code\":100,\"result\":{\"access_token\":\"" + UUID.randomUUID() + "\"}}";
        }
        if (action.equals("checkAlive")) {
            boolean alive = json.optString("user_token").equals(grantedTokens.get(json.optString("uid")));
            return "{\"code\":100,\"result\":{\"alive\":" + alive + "}}";
        }
        return "{\"code\":1000,\"msg\":\"unknown action\"}";
    }

    private static boolean signed(Map<String, String> form, String userId, String path) {
        return md5(form.get("gameId") + userId + path + form.get("time") + SIGN_KEY).equals(form.get("sign"));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
