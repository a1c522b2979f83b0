// Stand-in for the app's backend (the /issweb/v1 API of retrofit/ApiService.kt; the real server is not served here):
// only the endpoints the app calls, kept in memory, answering in the app's envelope (entity/BaseResponseData).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * A small working backend on 127.0.0.1. Routes are a map from path (below /issweb/v1/) to a handler;
 * {@link #open} adds a route anyone may call, {@link #authed} one that needs the login token in the
 * Authorization header (missing or unknown token: code 10009). A handler returns the envelope's data,
 * throws {@link Fail} for an error code, or returns {@link Raw} for a non-JSON body.
 * SMS codes are printed to stderr ("[space-server] sms code for PHONE: CODE") and readable via lastSmsCode.
 */
public class SpaceServer {
    public static final String API = "/issweb/v1/";
    /** The app's error code for a stale or missing login (SettingUtil.errorInfo). */
    public static final int RELOGIN = 10009;
    /** Any other failure: the app toasts msg. */
    public static final int FAIL = 500;
    static final long QUOTA = 10L * 1024 * 1024 * 1024;

    public interface Handler { Object handle(Call c) throws Exception; }

    /** An error reply: the envelope with this code and msg. */
    public static class Fail extends Exception {
        final int code;
        int status = 200;
        public Fail(int code, String msg) { super(msg); this.code = code; }
        public Fail(String msg) { this(FAIL, msg); }
        /** The failure of a route that answers with raw bytes: an HTTP error status, as a file server gives. */
        public static Fail http(int status, String msg) { Fail f = new Fail(msg); f.status = status; return f; }
    }

    /** A reply that is not the envelope (pictures, file bytes). */
    public static class Raw {
        final byte[] bytes; final String type; int status = 200;
        public Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    public static class User {
        public final int id;
        public final String phone;
        public String nickName;
        public String passwordHash;
        public String recommendId;
        public String avatarHash = "";
        public long usedSize;
        public int hidespaceShow = 1;
        public String hidePasswordHash;
        public final String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        User(int id, String phone) { this.id = id; this.phone = phone; nickName = "用户" + phone.substring(phone.length() - 4); }

        /** The fields of entity/LoginResponse. */
        public Map<String, Object> loginInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(id));
            m.put("user_name", phone);
            m.put("nick_name", nickName);
            m.put("avatar_hash", avatarHash);
            m.put("create_time", createTime);
            m.put("total_size", String.valueOf(QUOTA));
            m.put("used_size", String.valueOf(usedSize));
            m.put("used_size_str", sizeStr(usedSize));
            m.put("free_size", String.valueOf(QUOTA - usedSize));
            m.put("buy_size", "0");
            m.put("size_none_flag", usedSize >= QUOTA);
            m.put("order_id", "");
            m.put("end_time", "");
            m.put("empty_time", "");
            m.put("has_password_flag", passwordHash != null);
            m.put("has_hide_password_flag", hidePasswordHash != null);
            m.put("hidespace_show", hidespaceShow);
            return m;
        }
    }

    /** One request: its body as JSON, the caller's user for authed routes, extra reply headers. */
    public static class Call {
        public final HttpExchange ex;
        public User user;
        final Map<String, String> replyHeaders = new HashMap<>();
        private JsonObject body;
        Call(HttpExchange ex) { this.ex = ex; }

        public JsonObject body() throws IOException {
            if (body == null) {
                JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** A body field as text, or "" when absent or null. */
        public String str(String key) throws IOException {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        public void header(String name, String value) { replyHeaders.put(name, value); }
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Handler> routes = new HashMap<>();
    final AtomicInteger nextUserId = new AtomicInteger(10000);
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    public final Map<Integer, User> usersById = new ConcurrentHashMap<>();
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** WeChat identity (the auth code the app receives) to user id. */
    final Map<String, Integer> wechatUsers = new ConcurrentHashMap<>();
    /** Bind ticket to the WeChat identity waiting for a phone. */
    final Map<String, String> bindTickets = new ConcurrentHashMap<>();
    /** Folder for uploaded bytes. */
    public final Path files;
    /** Each user's file tree (FileRoutes), and the config, node count and releases (SystemRoutes). */
    public final FileStore fileStore = FileRoutes.register(this);
    public final SystemRoutes system = SystemRoutes.register(this);
    private HttpServer http;
    private String url;

    public SpaceServer() {
        try {
            files = Files.createTempDirectory("space-server");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        loginRoutes();
        new AccountRoutes(this);
        AiRoutes.register(this);
        new MineRoutes(this);
        new TaskRoutes(this);
        TransferRoutes.register(this);
        new RecordRoutes(this);
        new RecycleRoutes(this); // after MineRoutes: it wraps user/recycleAndFileType
        new PrivacyRoutes(this); // last: it guards the file routes registered before it
    }

    public void open(String path, Handler h) { routes.put(API + path, h); }

    public void authed(String path, Handler h) {
        routes.put(API + path, c -> {
            Integer id = tokens.get(String.valueOf(c.ex.getRequestHeaders().getFirst("Authorization")));
            if (id == null) throw new Fail(RELOGIN, "登录已失效，请重新登录");
            c.user = usersById.get(id);
            return h.handle(c);
        });
    }

    // ---- login area: smscode, user/login, user/update, system/sliderImage, auth/wechat/* ----

    void loginRoutes() {
        open("smscode", c -> {
            String phone = c.str("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            System.err.println("[space-server] sms code for " + phone + ": " + code);
            return null;
        });
        open("user/login", c -> {
            User u;
            if (c.str("type").equals("2")) {
                u = usersByPhone.get(c.str("username"));
                if (u == null || u.passwordHash == null || !u.passwordHash.equals(hash(c.str("password"))))
                    throw new Fail("账号或密码错误");
            } else {
                String phone = c.str("phone");
                useSmsCode(phone, c.str("vcode"));
                u = usersByPhone.get(phone);
                if (u == null) u = newUser(phone, c.str("recommend_id"));
            }
            c.header("Authorization", newToken(u));
            return u.loginInfo();
        });
        authed("user/update", c -> {
            if (!c.str("vcode").isEmpty()) useSmsCode(c.user.phone, c.str("vcode"));
            if (!c.str("password").isEmpty()) c.user.passwordHash = hash(c.str("password"));
            if (!c.str("nick_name").isEmpty()) c.user.nickName = c.str("nick_name");
            return c.user.loginInfo();
        });
        open("system/sliderImage", c -> new Raw(sliderImage(), "image/png"));
        open("auth/wechat/state", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("state", UUID.randomUUID().toString().replace("-", ""));
            m.put("expire_seconds", 600);
            return m;
        });
        open("auth/wechat/app/callback", c -> {
            String wechat = c.str("code");
            if (wechat.isEmpty()) throw new Fail("微信授权码无效");
            Integer id = wechatUsers.get(wechat);
            if (id != null) return authToken(usersById.get(id));
            Map<String, Object> m = new LinkedHashMap<>();
            String ticket = UUID.randomUUID().toString().replace("-", "");
            bindTickets.put(ticket, wechat);
            m.put("need_bind_phone", true);
            m.put("bind_ticket", ticket);
            m.put("ticket_expire_seconds", 600);
            return m;
        });
        open("auth/wechat/bindExisting", c -> {
            String wechat = bindTicket(c.str("bind_ticket"));
            String phone = c.str("phone");
            useSmsCode(phone, c.str("vcode"));
            User u = usersByPhone.get(phone);
            if (u == null) throw new Fail("该手机号未注册");
            return bindWechat(wechat, c.str("bind_ticket"), u);
        });
        open("auth/wechat/bindNew", c -> {
            String wechat = bindTicket(c.str("bind_ticket"));
            String phone = c.str("phone");
            if (usersByPhone.containsKey(phone)) throw new Fail("该手机号已注册");
            useSmsCode(phone, c.str("vcode"));
            return bindWechat(wechat, c.str("bind_ticket"), newUser(phone, c.str("recommend_id")));
        });
    }

    void useSmsCode(String phone, String code) throws Fail {
        if (phone.isEmpty() || code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
        smsCodes.remove(phone);
    }

    User newUser(String phone, String recommendId) throws Fail {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        User u = new User(nextUserId.getAndIncrement(), phone);
        u.recommendId = recommendId;
        usersByPhone.put(phone, u);
        usersById.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    String bindTicket(String ticket) throws Fail {
        String wechat = bindTickets.get(ticket);
        if (wechat == null) throw new Fail("绑定凭证无效，请重新微信登录");
        return wechat;
    }

    Map<String, Object> bindWechat(String wechat, String ticket, User u) {
        bindTickets.remove(ticket);
        wechatUsers.put(wechat, u.id);
        return authToken(u);
    }

    /** The fields of entity/response/AuthTokenResponse for a logged-in user. */
    Map<String, Object> authToken(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", newToken(u));
        m.put("user", u.loginInfo());
        m.put("need_bind_phone", false);
        return m;
    }

    byte[] sliderImage() throws IOException {
        BufferedImage img = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(random.nextInt(0xFFFFFF)), 300, 150, new Color(random.nextInt(0xFFFFFF))));
        g.fillRect(0, 0, 300, 150);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String sizeStr(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format("%.2fKB", bytes / 1024.0);
        if (bytes < 1024L * 1024 * 1024) return String.format("%.2fMB", bytes / 1024.0 / 1024);
        return String.format("%.2fGB", bytes / 1024.0 / 1024 / 1024);
    }

    // ---- the HTTP side ----

    /** The last SMS code sent to this phone and not used yet, or null. */
    public String lastSmsCode(String phone) { return smsCodes.get(phone); }

    public SpaceServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return this;
    }

    /** "http://127.0.0.1:PORT/" once started. */
    public String getUrl() { return url; }

    public SpaceServer start() throws IOException { return start(0); }

    public void stop() { http.stop(0); }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler h = routes.get(path);
        if (h == null) h = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
        int status = 404;
        byte[] out = new byte[0];
        String type = "text/plain";
        Call c = new Call(ex);
        if (h != null) {
            status = 200;
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data = h.handle(c);
                if (data instanceof Raw) {
                    out = ((Raw) data).bytes;
                    type = ((Raw) data).type;
                    status = ((Raw) data).status;
                } else {
                    env.put("code", 200);
                    env.put("data", data == null ? new LinkedHashMap<>() : data);
                    env.put("msg", "success");
                }
            } catch (Fail f) {
                status = f.status;
                env.put("code", f.code);
                env.put("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.put("code", FAIL);
                env.put("msg", "服务器错误: " + e);
            }
            if (!env.isEmpty()) {
                out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            System.err.println("[space-server] " + ex.getRequestMethod() + " " + path + " -> " + (env.isEmpty() ? type : env.get("code")));
        } else {
            System.err.println("[space-server] " + ex.getRequestMethod() + " " + path + " -> 404");
        }
        c.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private static SpaceServer shared;

    /**
     * The one server of this JVM, started on the first call, with the system property space.server (the app's
     * server setting, config/AppConfig.kt) set to its URL. Call it through the system class loader's copy of
     * this class so every Robolectric sandbox gets the same server.
     */
    public static synchronized SpaceServer shared() throws IOException {
        if (shared == null) {
            shared = new SpaceServer().start(0);
            System.setProperty("space.server", shared.url);
        }
        return shared;
    }

    /** Starts on the port given as the first argument (default 0, a free one), prints the URL and blocks. */
    public static void main(String[] args) throws Exception {
        SpaceServer s = new SpaceServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url);
        Thread.currentThread().join();
    }
}
