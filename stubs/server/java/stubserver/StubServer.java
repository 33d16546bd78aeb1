/*
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on this
 * machine. It listens on 127.0.0.1 on the six ports the app gives its six login types, answers the
 * form POSTs to /userApi/NAME.do with JSON from real work over stubs/server/data.json and the state
 * it keeps while running, and serves the static files (agreement page, online-service page standing in
 * for the outside chat service, news pages, images, stored photos, lesson videos, update apk).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** Ports of login types 1..6 (AppData STU, WXPTU, CZTU, JLYTU, MFSYTU, AQSCTU). */
    public static final int[] PORTS = {9190, 9790, 9290, 9490, 9590, 9690};
    public static final String DATA_FILE = "stubs/server/data.json";
    /** Holds the running server across class loaders of one JVM (Robolectric loads tests in its own). */
    private static final String RUNNING = "stubserver.running";
    private static StubServer instance;

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Data data;
    /** Files served by path: stored photos (upload/...), lesson videos, the update apk. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    interface Handler {
        Map<String, Object> handle(Call c);
    }

    /** Starts the server once per JVM (loads data.json and binds the six ports). */
    public static synchronized StubServer start() {
        if (instance != null && System.getProperties().get(RUNNING) == instance) return instance; // not taken over by another class loader
        Object other = System.getProperties().get(RUNNING);
        if (other != null) {
            try {
                other.getClass().getMethod("stop").invoke(other);
            } catch (Exception e) {
                throw new IllegalStateException("another stub server holds the ports", e);
            }
        }
        StubServer s = new StubServer();
        Account.register(s.handlers);
        Study.register(s.handlers);
        Exams.register(s.handlers);
        s.load();
        s.bind();
        System.getProperties().put(RUNNING, s);
        return instance = s;
    }

    /** Forgets all state and reloads data.json (starts the server if it is not running). */
    public static synchronized void reset() {
        if (instance == null) start();
        else instance.load();
    }

    public static synchronized Data data() {
        return start().data;
    }

    /** Data and recorded state of one login type (1..6). */
    public static Data.Platform platform(int loginType) {
        return data().platforms.get("" + loginType);
    }

    public static Data.Student student(int loginType, String account) {
        for (Data.Student s : platform(loginType).students) if (s.account.equals(account)) return s;
        return null;
    }

    /** A stored or generated file by its path (e.g. a student's simg), or null. */
    public static byte[] file(String path) {
        return start().files.get(path);
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        pool.shutdownNow();
        synchronized (StubServer.class) {
            if (instance == this) instance = null;
        }
        System.getProperties().remove(RUNNING, this);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on 127.0.0.1 ports 9190 9790 9290 9490 9590 9690 (login types 1-6)");
        Thread.currentThread().join();
    }

    private synchronized void load() {
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        files.clear();
        for (Data.Platform p : data.platforms.values()) {
            for (Data.Student s : p.students)
                if (s.simg != null && !s.simg.isEmpty()) files.put(s.simg, image(s.simg, "#9e9e9e"));
            for (Data.Unit u : p.units)
                for (Data.Lesson l : u.lessons) {
                    if (l.vtype == 3) continue;
                    byte[] video = mp4(l.minutes * 60);
                    if (!empty(l.aliUrl)) files.put("video/" + l.aliUrl + ".mp4", video);
                    if (!empty(l.url)) files.put("video/" + l.url + ".mp4", video);
                }
        }
        byte[] apk = new byte[64 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        files.put(data.app.apk, apk);
    }

    private void bind() {
        try {
            for (int i = 0; i < PORTS.length; i++) {
                final int type = i + 1;
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORTS[i]), 0);
                s.createContext("/", ex -> serve(ex, type));
                s.setExecutor(pool);
                s.start();
                servers.add(s);
            }
        } catch (IOException e) {
            stop();
            throw new IllegalStateException("cannot bind the stub server ports", e);
        }
    }

    private void serve(HttpExchange ex, int type) {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + PORTS[type - 1]) + "/";
            if (path.startsWith("/userApi/") && path.endsWith(".do")) {
                String name = path.substring(9, path.length() - 3);
                Map<String, String> params = form(ex);
                Map<String, Object> reply;
                synchronized (this) {
                    Handler h = handlers.get(name);
                    try {
                        if (h == null) throw new Fail("未知接口: " + name);
                        reply = h.handle(new Call(this, type, params, base));
                    } catch (Fail f) {
                        reply = f.reply;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = new Fail("服务器错误: " + e).reply;
                    }
                }
                System.out.println("[stubserver] type " + type + " " + name + " -> " + reply.get("state")
                        + (reply.containsKey("error") ? " " + reply.get("error") : ""));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                staticFile(ex, path.substring(1), base);
            }
        } catch (IOException e) {
            System.out.println("[stubserver] " + e);
        } finally {
            ex.close();
        }
    }

    private void staticFile(HttpExchange ex, String path, String base) throws IOException {
        Data d = data;
        byte[] body = files.get(path);
        String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "image/jpeg";
        if (body == null && d.pages.containsKey(path)) {
            body = d.pages.get(path).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        if (body == null && path.startsWith("page/") && d.images.containsKey(path.substring(5))) {
            body = image(path, d.images.get(path.substring(5)));
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        if (body == null && path.startsWith("news/") && path.endsWith(".html")) {
            for (Data.News n : d.news)
                if (path.equals("news/" + n.id + ".html")) {
                    body = ("<html><head><meta charset=\"utf-8\"><title>" + n.title + "</title></head><body><h3>" + n.title
                            + "</h3><p>" + n.time + "</p><img src=\"" + base + "page/" + n.image + "\"/><p>" + n.content
                            + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
        }
        if (body == null) send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Form fields of the body (application/x-www-form-urlencoded, UTF-8) and of the query. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (part == null) continue;
            for (String kv : part.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    /** A solid placeholder picture of the colour "#rrggbb", PNG or JPEG by the name's ending. */
    static byte[] image(String name, String colour) {
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int y = 0; y < 80; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A minimal MP4 (ftyp + moov/mvhd) whose header gives the lesson's length. */
    static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        b.putInt(1000).putInt(seconds * 1000).putInt(0x10000).putShort((short) 0x100);
        b.position(b.position() + 10);
        b.putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        b.position(b.position() + 24);
        b.putInt(2);
        return b.array();
    }

    /** The JPEG bytes of a Base64 form field, or a refusal for an empty or non-JPEG one. */
    static byte[] jpeg(String str) {
        if (str == null || str.trim().isEmpty() || "null".equals(str)) throw new Fail("照片不能为空，请重新拍照");
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(str.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            b = new byte[0];
        }
        if (b.length < 4 || (b[0] & 0xff) != 0xFF || (b[1] & 0xff) != 0xD8 || (b[2] & 0xff) != 0xFF)
            throw new Fail("照片格式不正确，请重新拍照");
        return b;
    }

    /** Wall-clock time (java.time, so a test framework's fake clock does not touch it). */
    static long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A reply map: state success, then the given key/value pairs. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("state", "success");
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A refusal: the reply is state error with the text in error (and a code's text in errorResult). */
    static class Fail extends RuntimeException {
        final Map<String, Object> reply = new LinkedHashMap<>();

        Fail(String error) {
            this(error, null);
        }

        Fail(String error, String errorResult) {
            super(error);
            reply.put("state", "error");
            reply.put("error", error);
            if (errorResult != null) reply.put("errorResult", errorResult);
        }
    }

    /** One request: its login type (port), platform, form fields and the server's base URL. */
    static class Call {
        final StubServer server;
        final int type;
        final Data.Platform p;
        final Data data;
        final Map<String, String> params;
        final String base;

        Call(StubServer server, int type, Map<String, String> params, String base) {
            this.server = server;
            this.type = type;
            this.data = server.data;
            this.p = data.platforms.get("" + type);
            this.params = params;
            this.base = base;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The student whose current token the request carries, or a refusal. */
        Data.Student student() {
            String token = get("token");
            String sid = p.tokens.get(token);
            if (sid == null || !token.equals(p.currentToken.get(sid))) throw new Fail("登录已失效，请重新登录");
            for (Data.Student s : p.students) if (s.sid.equals(sid)) return s;
            throw new Fail("学员不存在");
        }
    }
}
