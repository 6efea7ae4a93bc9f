// Stand-in for the game's config and billing server (api.gameconfig.example, api.paygate.example,
// api.game-backend.example), for tests only: HTTPS on 127.0.0.1:443, answers computed from the
// request and stubs/server/data.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GameServer {

    /** "path body -> answer" of every request answered, in order. */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    private static boolean started;
    private static HttpsServer server;
    private static JSONObject data;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** order_id -> paid */
    private static final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private static final AtomicLong orderSeq = new AtomicLong();

    /** Starts the server once per JVM; a no-op when it already runs (here or in another class loader). */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            listen();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("stub-server: cannot start", e);
        }
    }

    private static void listen() throws Exception {
        String dataPath = System.getProperty("stub.data", "stubs/server/data.json");
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8));

        // JDK providers by name, whatever providers a test sandbox puts first
        char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        String keystorePath = System.getProperty("stub.keystore");
        if (keystorePath == null) {
            throw new IllegalStateException("system property stub.keystore is not set");
        }
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);

        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            // 另一个 class loader 已经启动了它
            System.out.println("stub-server: already bound, " + e.getMessage());
            started = true;
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", GameServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // 在守护线程里 start：派发线程继承守护属性，不会拦住 JVM 退出
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        started = true;
    }

    /** Stops answering (the server is down) until the next start(). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            started = false;
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject answer;
            try {
                answer = answer(path, body, exchange.getRequestHeaders().getFirst("Authorization"));
            } catch (Exception e) {
                answer = fail(9001, "bad request: " + e.getMessage());
            }
            System.out.println("stub-server: " + path + " " + body + " -> " + answer);
            RECEIVED.add(path + " " + body + " -> " + answer);
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static JSONObject answer(String path, String body, String authorization) throws Exception {
        switch (path) {
            case "/v1/commonServer/getConfigData": {
                Map<String, String> form = parseForm(body);
                JSONObject game = find("games", toInt(form.get("appId")), toInt(form.get("platformId")));
                if (game == null) {
                    return fail(1001, "game not found");
                }
                return ok().put("h5_game_url", game.getString("h5_game_url"));
            }
            case "/v2/platform_login": {
                JSONObject req = new JSONObject(body);
                String loginInfo = req.optString("platform_login_info");
                String gameUin = "";
                try {
                    gameUin = new JSONObject(loginInfo).optString("game_uin");
                } catch (Exception ignored) {
                }
                if (gameUin.isEmpty()) {
                    return fail(2001, "platform_login_info lacks game_uin");
                }
                if (platform(req.optInt("platform_id")) == null) {
                    return fail(2002, "platform not open");
                }
                String openId = sha1Hex(req.optString("app_id") + ":" + gameUin).substring(0, 16);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                return ok().put("open_id", openId).put("access_token", token)
                        .put("platform_info", new JSONObject().put("game_uin", gameUin));
            }
            case "/v2/select_pay": {
                String token = authorization != null && authorization.startsWith("Bearer ")
                        ? authorization.substring("Bearer ".length()) : "";
                if (!tokens.contains(token)) {
                    return fail(4001, "invalid token");
                }
                JSONObject platform = platform(new JSONObject(body).optInt("platform_id"));
                boolean isSwitch = platform != null && platform.getBoolean("is_switch");
                String orderId = "SO" + System.currentTimeMillis() + "-" + orderSeq.incrementAndGet();
                orders.put(orderId, false);
                return ok().put("is_switch", isSwitch).put("data", new JSONObject().put("order_id", orderId));
            }
            case "/v1/commonServer/getIapConfigData": {
                JSONObject req = new JSONObject(body);
                JSONArray list = new JSONArray();
                JSONArray iaps = data.getJSONArray("iaps");
                for (int i = 0; i < iaps.length(); i++) {
                    JSONObject iap = iaps.getJSONObject(i);
                    if (iap.getInt("app_id") == req.optInt("app_id") && iap.getInt("platform_id") == req.optInt("platform_id")) {
                        list.put(iap);
                    }
                }
                if (list.length() == 0) {
                    return fail(3001, "no goods for this app and platform");
                }
                return ok().put("data", list);
            }
            case "/v1/commonServer/pay/getsign": {
                JSONObject req = new JSONObject(body);
                String text = req.optString("sign");
                if (text.isEmpty()) {
                    return fail(5001, "sign text missing");
                }
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(req.optString("key").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                return ok().put("sign", hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
            }
            case "/v2/order/update_status": {
                String orderId = new JSONObject(body).optString("order_id");
                if (!orders.containsKey(orderId)) {
                    return fail(6001, "unknown order");
                }
                orders.put(orderId, true);
                return ok();
            }
            case "/v1/commonServer/SDK/virtualPay": {
                Object parsed;
                try {
                    parsed = new JSONTokener(body).nextValue();
                } catch (Exception e) {
                    return fail(7002, "body is not JSON");
                }
                JSONArray items;
                if (parsed instanceof JSONArray) {
                    items = (JSONArray) parsed;
                } else if (parsed instanceof JSONObject) {
                    items = new JSONArray().put(parsed);
                } else {
                    return fail(7002, "body is not JSON");
                }
                for (int i = 0; i < items.length(); i++) {
                    Object info = items.getJSONObject(i).opt("order_info");
                    JSONObject orderInfo = info instanceof JSONObject ? (JSONObject) info
                            : new JSONObject(info == null ? "{}" : info.toString());
                    if (orderInfo.optString("openkey").isEmpty()) {
                        return fail(7001, "order_info lacks openkey");
                    }
                    if (orderInfo.optString("openid").isEmpty()) {
                        return fail(7001, "order_info lacks openid");
                    }
                }
                return ok();
            }
            default:
                return fail(404, "unknown path " + path);
        }
    }

    /** The entry of platforms with that platform_id, or null. */
    private static JSONObject platform(int platformId) throws Exception {
        JSONArray platforms = data.getJSONArray("platforms");
        for (int i = 0; i < platforms.length(); i++) {
            if (platforms.getJSONObject(i).getInt("platform_id") == platformId) {
                return platforms.getJSONObject(i);
            }
        }
        return null;
    }

    /** The entry of games/iaps/... with that app_id and platform_id, or null. */
    private static JSONObject find(String key, int appId, int platformId) throws Exception {
        JSONArray list = data.getJSONArray(key);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.getInt("app_id") == appId && item.getInt("platform_id") == platformId) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("code", 0).put("message", "success");
    }

    private static JSONObject fail(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String sha1Hex(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
