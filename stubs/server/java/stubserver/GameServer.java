/*
 * Stand-in for the game store's server, which can't be had. It answers the app's endpoints
 * (StaticValue.path + endpoint name) from the catalog beside it (stubserver/catalog.json) and the
 * request's parameters, and makes the files its replies point to: each game's jar, the app update
 * package and placeholder images. Replies are {"code":0,"msg":"…","data":…}; a missing or unknown
 * parameter gets code 1 and a message. Run alone with main (port 8765), or start(0) in tests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class GameServer {
    private static final Gson GSON = new Gson();
    private static final Pattern IMAGE = Pattern.compile("(logo|type|pic)/(\\d+)(_(\\d+))?\\.png");

    private final JsonObject catalog;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-game-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> jars = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());

    private GameServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(GameServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonObject g : all("games")) {
            downloads.put(id(g), g.get("downloads").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GameServer start(int port) {
        try {
            return new GameServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A game's download count: the catalog's plus those told by gameDownloadUpdate. */
    public int downloads(int gameId) {
        return downloads.getOrDefault(gameId, 0);
    }

    /** The feedback stored so far (gameFeedback and feedBackUrl), each as its parameters. */
    public List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public static void main(String[] a) {
        System.out.println("Stand-in game server at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 8765).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
                return;
            }
            JsonObject reply;
            try {
                reply = api(path.substring(1), query(ex.getRequestURI().getRawQuery()));
            } catch (IllegalArgumentException e) {
                reply = fail(e.getMessage());
            }
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    (reply == null ? fail("未知接口 " + path) : reply).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", fail(e.toString()).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String name, Map<String, String> q) {
        switch (name) {
            case "gameList":
                return list(g -> true, q, need(q, "model"));
            case "listByTypeUrl":
                return list(in("types", known("types", "id", q, "type_id")), q, need(q, "model"));
            case "listByTagUrl":
                return list(in("tags", known("tags", "id", q, "tag_id")), q, need(q, "model"));
            case "listByChangshang": {
                int cs = known("developers", "csid", q, "csid");
                return list(g -> g.get("csid").getAsInt() == cs, q, need(q, "model"));
            }
            case "homeBanner":
                return ok(ids(catalog, "banner").stream().map(this::game)
                        .map(g -> obj("game_id", id(g), "game_name", str(g, "name"), "game_logo", url("logo/" + id(g) + ".png"),
                                "mid_name", str(g, "mid"), "desc", str(g, "desc"))).collect(Collectors.toList()));
            case "gameTypeList":
                return ok(all("types").stream().map(t -> obj("type_id", id(t), "type_name", str(t, "name"),
                        "icon", url("type/" + id(t) + ".png"),
                        "game_total", all("games").stream().filter(in("types", id(t))).count())).collect(Collectors.toList()));
            case "gameDetail":
                return ok(Collections.singletonList(detail(game(num(q, "game_id")))));
            case "getGameIdUrl": {
                String mid = need(q, "mid");
                JsonObject g = all("games").stream().filter(x -> str(x, "mid").equals(mid)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("暂未收录该游戏"));
                return ok(obj("game_id", String.valueOf(id(g)), "game_name", str(g, "name"), "mid_name", mid));
            }
            case "searchUrl": {
                String words = need(q, "words").trim().toLowerCase(Locale.ROOT);
                return list(g -> (str(g, "name") + " " + str(g, "mid")).toLowerCase(Locale.ROOT).contains(words), q, "latest");
            }
            case "gameDownloadUpdate": {
                int id = id(game(num(q, "game_id")));
                return ok(obj("game_id", id, "downloads", downloads.merge(id, 1, Integer::sum)));
            }
            case "feedbackList":
                return ok(catalog.get("feedback_types"));
            case "gameFeedback":
                game(num(q, "game_id"));
                known("feedback_types", "id", q, "type_id");
                return feedback(q, "contact");
            case "feedBackUrl":
                return feedback(q, "phone");
            case "checkVersion": {
                int appVersion = num(q, "version");
                if ("1".equals(q.get("announcement"))) {
                    return ok(catalog.get("announcement"));
                }
                JsonObject app = catalog.getAsJsonObject("app");
                int version = app.get("version").getAsInt();
                // An app whose version code is below force_below must update: the panel then has no cancel.
                return ok(obj("version", String.valueOf(version), "description", str(app, "description"),
                        "is_update", appVersion < app.get("force_below").getAsInt() ? "1" : "0",
                        "down_url", url("zhixiaoyou_" + version + ".apk")));
            }
            case "promotionapk": {
                JsonObject o = catalog.getAsJsonObject("promotion").deepCopy();
                o.remove("apk_kb");
                o.addProperty("down_url", url(str(o, "package_name") + ".apk"));
                return ok(o);
            }
            case "helpAndAbout": {
                String param = need(q, "param");
                if (!catalog.getAsJsonObject("pages").has(param)) {
                    throw new IllegalArgumentException("未知的 param: " + param);
                }
                return ok(str(catalog.getAsJsonObject("pages"), param).replace("{games}", "" + all("games").size())
                        .replace("{types}", "" + all("types").size()));
            }
            default:
                return null;
        }
    }

    /** Page `page` (from 1, `limit` a page) of the games that pass the filter, ordered by model. */
    private JsonObject list(Predicate<JsonObject> filter, Map<String, String> q, String model) {
        Comparator<JsonObject> order;
        if (model.equals("latest") || model.equals("boutique")) {
            order = Comparator.comparingInt(g -> -g.get("updated").getAsInt());
        } else if (model.equals("hot")) {
            order = Comparator.comparingInt(g -> -downloads(id(g)));
        } else {
            throw new IllegalArgumentException("未知的 model: " + model);
        }
        int page = q.containsKey("page") ? num(q, "page") : 1;
        int limit = q.containsKey("limit") ? num(q, "limit") : 10;
        if (page < 1 || limit < 1) {
            throw new IllegalArgumentException("page 与 limit 须大于 0");
        }
        return ok(all("games").stream().filter(filter)
                .filter(g -> !model.equals("boutique") || ids(catalog, "boutique").contains(id(g)))
                .sorted(order).skip((long) (page - 1) * limit).limit(limit).map(this::row).collect(Collectors.toList()));
    }

    /** A game row, with the keys of the app's bean/DataBean. */
    private JsonObject row(JsonObject g) {
        String mid = str(g, "mid");
        return obj("game_id", id(g), "game_logo", url("logo/" + id(g) + ".png"), "game_name", str(g, "name"),
                "game_version", str(g, "version"),
                "install_package_size", String.format(Locale.ROOT, "%.1fKB", jar(g).length / 1024.0),
                "version_code", Integer.parseInt(str(g, "version").replace(".", "")), "game_updated", g.get("updated"),
                "description", str(g, "desc"),
                "local_url", url(mid + ".jar"), "MIDlet-Name", mid, "MIDlet-Version", str(g, "version"),
                "game_type", ids(g, "types").stream().map(t -> str(find("types", "id", t), "name")).collect(Collectors.toList()));
    }

    /** The row plus the details page's keys; here game_type and tag are lists of {id, name}. */
    private JsonObject detail(JsonObject g) {
        JsonObject dev = find("developers", "csid", g.get("csid").getAsInt());
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= g.get("pics").getAsInt(); i++) {
            pics.add(url("pic/" + id(g) + "_" + i + ".png"));
        }
        JsonObject d = row(g);
        obj("game_id", String.valueOf(id(g)), "install_info", catalog.get("install_info"), "language", catalog.get("language"),
                "provider", g.get("author"), "recommended_level", g.get("grade"),
                "developers", String.valueOf(dev.get("csid").getAsInt()), "dev_name", dev.get("name"),
                "game_type", named(g, "types"), "tag", named(g, "tags"), "game_pic", pics)
                .entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        return d;
    }

    private List<JsonObject> named(JsonObject g, String kind) {
        return ids(g, kind).stream().map(t -> obj("id", String.valueOf(t), "name", find(kind, "id", t).get("name")))
                .collect(Collectors.toList());
    }

    /** Stores the feedback; an empty text (info) or contact is refused. */
    private JsonObject feedback(Map<String, String> q, String contact) {
        if (q.getOrDefault("info", "").trim().isEmpty()) {
            throw new IllegalArgumentException("请填写反馈内容");
        }
        if (q.getOrDefault(contact, "").trim().isEmpty()) {
            throw new IllegalArgumentException("请填写联系方式");
        }
        Map<String, String> f = new HashMap<>(q);
        f.remove("key");
        feedbacks.add(f);
        return obj("code", 0, "msg", "感谢您的反馈", "data", obj("count", feedbacks.size()));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] body = null;
        String type = "application/vnd.android.package-archive";
        JsonObject app = catalog.getAsJsonObject("app");
        JsonObject promo = catalog.getAsJsonObject("promotion");
        Matcher m = IMAGE.matcher(name);
        if (name.endsWith(".jar")) {
            type = "application/java-archive";
            for (JsonObject g : all("games")) {
                if (name.equals(str(g, "mid") + ".jar")) {
                    body = jar(g);
                }
            }
        } else if (name.equals("zhixiaoyou_" + app.get("version") + ".apk")) {
            // The update package is seeded random bytes of the catalog's size, not an installable
            // APK, so installing the download fails, unlike a real update. The promotion package
            // on the next branch is built the same way.
            body = noise(name, app.get("apk_kb").getAsInt() * 1024);
        } else if (name.equals(str(promo, "package_name") + ".apk")) {
            body = noise(name, promo.get("apk_kb").getAsInt() * 1024);
        } else if (m.matches()) {
            // A solid square a colour per item: type icons, game logos, screenshots (id_n).
            type = "image/png";
            int id = Integer.parseInt(m.group(2));
            int n = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
            JsonObject g = find("games", "id", id);
            if (m.group(1).equals("type") && n == 0 && find("types", "id", id) != null) {
                body = png(Color.HSBtoRGB(id / 6f, 0.45f, 0.9f), 64, 64);
            } else if (m.group(1).equals("logo") && n == 0 && g != null) {
                body = png(Color.HSBtoRGB(id * 0.618f % 1, 0.7f, 0.85f), 96, 96);
            } else if (m.group(1).equals("pic") && g != null && n >= 1 && n <= g.get("pics").getAsInt()) {
                body = png(Color.HSBtoRGB((id * 0.618f + n * 0.1f) % 1, 0.5f, 0.7f), 240, 320);
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("没有这个文件: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // A resumed download asks for the rest with "Range: bytes=N-".
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d{1,9}-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from > 0 && from < body.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            send(ex, 206, type, Arrays.copyOfRange(body, from, body.length));
        } else {
            send(ex, 200, type, body);
        }
    }

    /** The game's jar: its manifest names the MIDlet and its icon. */
    private byte[] jar(JsonObject g) {
        return jars.computeIfAbsent(str(g, "mid"), mid -> {
            Manifest mf = new Manifest();
            Attributes a = mf.getMainAttributes();
            a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
            a.putValue("MIDlet-Name", mid);
            a.putValue("MIDlet-Vendor", str(g, "author"));
            a.putValue("MIDlet-Version", str(g, "version"));
            a.putValue("MIDlet-Icon", "/icon.png");
            a.putValue("MIDlet-1", mid + ",/icon.png," + mid);
            try {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                try (JarOutputStream jo = new JarOutputStream(bo, mf)) {
                    jo.putNextEntry(new JarEntry("icon.png"));
                    jo.write(png(Color.HSBtoRGB(id(g) * 0.618f % 1, 0.7f, 0.85f), 32, 32));
                    jo.putNextEntry(new JarEntry("data.bin"));
                    // Unlike a real game's jar, this one holds no classes, only an icon and a
                    // data.bin of random filler, so the class named by MIDlet-1 does not exist and
                    // the game cannot run.
                    jo.write(noise(mid, g.get("size_kb").getAsInt() * 1024));
                }
                return bo.toByteArray();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Bytes that don't compress, the same for the same name, so a file has about the size it claims. */
    private static byte[] noise(String seed, int size) {
        byte[] b = new byte[size];
        new Random(seed.hashCode()).nextBytes(b);
        return b;
    }

    private static byte[] png(int rgb, int w, int h) throws IOException {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        im.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(im, "png", bo);
        return bo.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException | IOException e) {
                // Not percent-encoded: kept as sent.
            }
            q.put(eq < 0 ? pair : pair.substring(0, eq), v);
        }
        return q;
    }

    private static String need(Map<String, String> q, String k) {
        String v = q.get(k);
        if (v == null || v.trim().isEmpty()) {
            throw new IllegalArgumentException("缺少参数 " + k);
        }
        return v;
    }

    private static int num(Map<String, String> q, String k) {
        String v = need(q, k);
        if (!v.matches("-?\\d{1,9}")) {
            throw new IllegalArgumentException("参数 " + k + " 不是数字: " + v);
        }
        return Integer.parseInt(v);
    }

    /** The number in parameter param, which must be the `key` of an entry of the catalog's list. */
    private int known(String list, String key, Map<String, String> q, String param) {
        int id = num(q, param);
        if (find(list, key, id) == null) {
            throw new IllegalArgumentException("未知的 " + param + ": " + id);
        }
        return id;
    }

    private JsonObject game(int id) {
        JsonObject g = find("games", "id", id);
        if (g == null) {
            throw new IllegalArgumentException("游戏不存在: " + id);
        }
        return g;
    }

    private JsonObject find(String list, String key, int id) {
        return all(list).stream().filter(o -> o.get(key).getAsInt() == id).findFirst().orElse(null);
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> l = new ArrayList<>();
        catalog.getAsJsonArray(list).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static Predicate<JsonObject> in(String kind, int id) {
        return g -> ids(g, kind).contains(id);
    }

    private static List<Integer> ids(JsonObject o, String kind) {
        List<Integer> l = new ArrayList<>();
        o.getAsJsonArray(kind).forEach(e -> l.add(e.getAsInt()));
        return l;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private String url(String file) {
        return baseUrl() + "files/" + file;
    }

    /** A JSON object from key, value pairs; a value that is no JsonElement is turned into one by Gson. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonObject ok(Object data) {
        return obj("code", 0, "msg", "成功", "data", data);
    }

    private static JsonObject fail(String msg) {
        return obj("code", 1, "msg", msg);
    }
}
