// Stand-in for the backend's user area behind the Mine tab (the real server is not served here): space overview,
// avatar, login devices, log out, account deletion, exchange codes (CDK), and the legal and invite pages.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import stubserver.SpaceServer.Call;
import stubserver.SpaceServer.Fail;
import stubserver.SpaceServer.Raw;
import stubserver.SpaceServer.User;

/**
 * Per user: space granted by exchange codes (on top of {@link SpaceServer#QUOTA}, for the code's days), the codes
 * redeemed, the uploaded avatar and one login record per session (state 0 online, 1 logged out or forced offline).
 * Exchange codes are held by the server, each usable once; a few are made at start and printed to stderr
 * ("[space-server] cd key: CODE"), and tests add their own through {@link #addCdKey}.
 */
public class MineRoutes {
    static final long GB = 1024L * 1024 * 1024;
    static final long DAY = 24L * 60 * 60 * 1000;
    static final Map<SpaceServer, MineRoutes> byServer = new ConcurrentHashMap<>();

    static class CdKey {
        final int id; final String code; final int spaceG; final int days; final long created = System.currentTimeMillis();
        Integer usedBy;
        CdKey(int id, String code, int spaceG, int days) { this.id = id; this.code = code; this.spaceG = spaceG; this.days = days; }
    }

    /** One redemption: the space it adds until its end. */
    static class Grant {
        final CdKey key; final long time = System.currentTimeMillis(); final long end;
        Grant(CdKey key) { this.key = key; end = time + key.days * DAY; }
    }

    static class Login {
        int id; int userId; String token; String ip; String device; String browser; long time = System.currentTimeMillis() / 1000; int state;
    }

    final SpaceServer s;
    final SecureRandom random = new SecureRandom();
    final AtomicInteger nextId = new AtomicInteger(1);
    final Map<String, CdKey> cdKeys = new ConcurrentHashMap<>();
    final Map<Integer, List<Grant>> grants = new ConcurrentHashMap<>();
    final List<Login> logins = new ArrayList<>();
    final Map<Integer, byte[]> avatars = new ConcurrentHashMap<>();

    /** The Mine area of this server (tests reach it through the system class loader). */
    public static MineRoutes of(SpaceServer s) { return byServer.get(s); }

    /** Adds an exchange code to the shared server's store: [spaceG] GB for [days] days, usable once. */
    public static void addCdKey(String code, int spaceG, int days) throws Exception {
        of(SpaceServer.shared()).newCdKey(code, spaceG, days);
    }

    MineRoutes(SpaceServer s) {
        this.s = s;
        byServer.put(s, this);
        for (int i = 0; i < 3; i++) {
            String code = Long.toString(Math.abs(random.nextLong()), 36).toUpperCase().substring(0, 8);
            newCdKey(code, 10, 30);
            System.err.println("[space-server] cd key: " + code + " (10G, 30天)");
        }
        recordLogins("user/login", "auth/wechat/app/callback", "auth/wechat/bindExisting", "auth/wechat/bindNew");

        s.authed("user/spaceInfo", c -> spaceInfo(c.user));
        s.authed("user/fileTypeSize", c -> typeSizes(c.user));
        s.authed("user/recycleAndFileType", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recycle_count", String.valueOf(recycleCount(c.user)));
            m.put("user_file_type", typeSizes(c.user));
            return m;
        });
        s.authed("user/updateAvatar", c -> {
            byte[] image = part(c, "avatar");
            if (image == null || image.length == 0) throw new Fail("请选择头像图片");
            avatars.put(c.user.id, image);
            c.user.avatarHash = SpaceServer.hash(new String(image, StandardCharsets.ISO_8859_1));
            return c.user.loginInfo();
        });
        s.open("fileImage/userAvatar/*", c -> {
            String path = c.ex.getRequestURI().getPath();
            String id = path.substring(path.lastIndexOf('/') + 1);
            byte[] img = id.matches("\\d{1,9}") ? avatars.get(Integer.valueOf(id)) : null;
            if (img == null) throw Fail.http(404, "头像不存在");
            return new Raw(img, "image/jpeg");
        });
        s.authed("user/logout", c -> {
            endSession(c.ex.getRequestHeaders().getFirst("Authorization"));
            return null;
        });
        s.authed("userLoginLog/list", c -> {
            String self = c.ex.getRequestHeaders().getFirst("Authorization");
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (logins) {
                for (int i = logins.size() - 1; i >= 0; i--) {
                    Login l = logins.get(i);
                    if (l.userId != c.user.id) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", l.id);
                    m.put("user_id", String.valueOf(l.userId));
                    m.put("ipaddr", l.ip);
                    m.put("equ_info", l.device);
                    m.put("browser", l.browser);
                    m.put("create_time", l.time);
                    m.put("self_flag", l.token.equals(self));
                    m.put("state", l.state);
                    out.add(m);
                }
            }
            return out;
        });
        s.authed("user/forceLogout", c -> {
            String id = c.str("Id");
            Login target = null;
            synchronized (logins) {
                for (Login l : logins) if (String.valueOf(l.id).equals(id) && l.userId == c.user.id) target = l;
            }
            if (target == null) throw new Fail("登录记录不存在");
            if (target.token.equals(c.ex.getRequestHeaders().getFirst("Authorization"))) throw new Fail("不能强制下线当前设备");
            if (target.state != 0) throw new Fail("该设备已下线");
            endSession(target.token);
            return null;
        });
        s.authed("user/deleteAccount", c -> {
            User u = c.user;
            s.usersById.remove(u.id);
            s.usersByPhone.remove(u.phone);
            s.tokens.values().removeIf(id -> id == u.id);
            synchronized (logins) {
                logins.removeIf(l -> l.userId == u.id);
            }
            grants.remove(u.id);
            avatars.remove(u.id);
            for (FileStore.Entry e : new ArrayList<>(s.fileStore.entries.values())) if (e.userId == u.id) s.fileStore.purge(u, e);
            return null;
        });
        s.authed("cdKey/useCdKey", c -> {
            String code = c.str("code");
            CdKey key = cdKeys.get(code.toUpperCase());
            if (code.isEmpty() || key == null) throw new Fail("兑换码不存在");
            synchronized (key) {
                if (key.usedBy != null) throw new Fail("兑换码已被使用");
                key.usedBy = c.user.id;
            }
            grants.computeIfAbsent(c.user.id, k -> new ArrayList<>()).add(new Grant(key));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", key.id);
            m.put("code", key.code);
            m.put("enable_state", 1);
            m.put("space_qty", key.spaceG);
            m.put("usable_qty", 0);
            m.put("used_qty", 1);
            m.put("source", "福利兑换");
            m.put("source_show", 1);
            m.put("indate", key.days);
            m.put("create_time", key.created / 1000);
            m.put("update_time", System.currentTimeMillis() / 1000);
            m.put("end_time", (System.currentTimeMillis() + key.days * DAY) / 1000);
            // The app shows the envelope's message, so this reply carries its own.
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 200);
            env.put("data", m);
            env.put("msg", "兑换成功，获得" + key.spaceG + "G空间，有效期" + key.days + "天");
            return new Raw(s.gson.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        s.authed("userCdKeyLog/pageList", c -> {
            List<Grant> mine = new ArrayList<>(grants.getOrDefault(c.user.id, List.of()));
            int pageNo = Math.max(1, c.body().has("page_no") ? c.body().get("page_no").getAsInt() : 1);
            int pageSize = Math.max(1, c.body().has("page_size") ? c.body().get("page_size").getAsInt() : 10);
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = mine.size() - 1 - (pageNo - 1) * pageSize; i >= 0 && records.size() < pageSize; i--) {
                Grant g = mine.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cdKey", g.key.code);
                m.put("create_time", String.valueOf(g.time / 1000));
                m.put("end_time", g.end / 1000);
                m.put("id", g.key.id);
                m.put("phone", c.user.phone);
                m.put("indate", String.valueOf(g.key.days));
                m.put("space_indate", String.valueOf(g.key.days));
                m.put("source", "福利兑换");
                m.put("space_qty", String.valueOf(g.key.spaceG));
                m.put("user_id", c.user.id);
                records.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", records);
            m.put("total", mine.size());
            m.put("page_no", pageNo);
            m.put("page_size", pageSize);
            return m;
        });

        s.open("page/agreement", c -> page("用户协议", "欢迎使用墨山域。您注册并使用本应用即表示同意本协议。",
                "您应妥善保管账号与密码，对账号下的行为负责。", "您上传的文件归您所有，我们仅为提供存储服务而处理这些文件。",
                "不得上传违法、侵权内容；违反者我们有权停止服务。"));
        s.open("page/privacy", c -> page("隐私政策", "我们收集您的手机号用于登录与账号安全。",
                "设备信息与IP地址用于登录保护，您可在“登录设备”中查看并强制下线。",
                "相机与相册权限仅在更换头像或上传文件时申请。", "注销账号后，您的数据将被删除且无法恢复。"));
        s.open("page/guide", c -> page("使用指引", "存储：在“存储”页上传、下载、整理文件。",
                "隐藏空间：设置独立密码，保护私密文件。", "我的：查看空间用量、兑换福利码、管理账号安全。"));
        s.open("share/invite", c -> {
            String q = c.ex.getRequestURI().getQuery();
            String code = q != null && q.startsWith("code=") ? q.substring(5).replaceAll("[^0-9A-Za-z]", "") : "";
            return page("邀请好友", "您的好友邀请您使用墨山域。", "注册时填写邀请码：" + (code.isEmpty() ? "--" : code));
        });
    }

    CdKey newCdKey(String code, int spaceG, int days) {
        CdKey key = new CdKey(nextId.getAndIncrement(), code.toUpperCase(), spaceG, days);
        cdKeys.put(key.code, key);
        return key;
    }

    /** Wraps the login routes so each session they open gets a login record. */
    void recordLogins(String... paths) {
        for (String path : paths) {
            SpaceServer.Handler h = s.routes.get(SpaceServer.API + path);
            s.routes.put(SpaceServer.API + path, c -> {
                Object out = h.handle(c);
                String token = c.replyHeaders.get("Authorization");
                if (token == null && out instanceof Map) token = (String) ((Map<?, ?>) out).get("token");
                Integer userId = token == null ? null : s.tokens.get(token);
                if (userId != null) {
                    String agent = String.valueOf(c.ex.getRequestHeaders().getFirst("User-Agent"));
                    Login l = new Login();
                    l.id = nextId.getAndIncrement();
                    l.userId = userId;
                    l.token = token;
                    l.ip = c.ex.getRemoteAddress().getAddress().getHostAddress();
                    l.device = c.str("equ_info").isEmpty() ? "未知设备" : c.str("equ_info");
                    l.browser = !c.str("browser").isEmpty() ? c.str("browser") : agent.contains("okhttp") ? "安卓端" : "网页端";
                    synchronized (logins) {
                        logins.add(l);
                    }
                }
                return out;
            });
        }
    }

    void endSession(String token) {
        if (token == null) return;
        s.tokens.remove(token);
        synchronized (logins) {
            for (Login l : logins) if (l.token.equals(token)) l.state = 1;
        }
    }

    long total(User u) {
        long total = SpaceServer.QUOTA;
        for (Grant g : grants.getOrDefault(u.id, List.of())) if (g.end > System.currentTimeMillis()) total += g.key.spaceG * GB;
        return total;
    }

    /** The fields of entity/response/SpaceInfoResponse. */
    Map<String, Object> spaceInfo(User u) {
        Map<String, Object> m = u.loginInfo();
        long total = total(u);
        long end = 0;
        for (Grant g : grants.getOrDefault(u.id, List.of())) end = Math.max(end, g.end);
        m.put("total_size", SpaceServer.sizeStr(total));
        m.put("total_size_int", String.valueOf(total));
        m.put("free_size", String.valueOf(Math.max(0, total - u.usedSize)));
        m.put("buy_size", String.valueOf(total - SpaceServer.QUOTA));
        m.put("size_none_flag", u.usedSize >= total);
        m.put("end_time", end == 0 ? "" : String.valueOf(end / 1000));
        m.put("end_time_flag", end != 0 && end < System.currentTimeMillis());
        m.put("empty_time_flag", false);
        m.put("order_id", 0);
        m.put("recommend_id", u.recommendId == null ? "" : u.recommendId);
        return m;
    }

    /** Sizes per file type (entity FileTypeSizeResponse), from the user's files. */
    List<Map<String, Object>> typeSizes(User u) {
        Map<String, Long> sizes = new LinkedHashMap<>();
        for (String t : new String[]{"1", "2", "3", "4", "99"}) sizes.put(t, 0L);
        for (FileStore.Entry e : s.fileStore.alive(u)) {
            if (e.isFolder()) continue;
            String type = e.appType == 1 || e.appType == 2 || e.appType == 4 ? String.valueOf(e.appType) : e.appType >= 5 && e.appType <= 7 ? "3" : "99";
            sizes.merge(type, e.size, Long::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        sizes.forEach((type, size) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", String.valueOf(u.id));
            m.put("file_type", type);
            m.put("file_size", String.valueOf(size));
            m.put("file_size_str", size == 0 ? "" : SpaceServer.sizeStr(size));
            out.add(m);
        });
        return out;
    }

    int recycleCount(User u) { return s.fileStore.trashed(u).size(); }

    /** The bytes of the multipart part named [name], or null. */
    static byte[] part(Call c, String name) throws Exception {
        String type = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        byte[] body = c.ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            int head = text.indexOf("\r\n\r\n", at);
            if (head > 0 && head < next && text.substring(at, head).contains("name=\"" + name + "\"")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(body, head + 4, next - 2 - (head + 4));
                return out.toByteArray();
            }
            at = next;
        }
        return null;
    }

    static Raw page(String title, String... paragraphs) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h2>").append(title).append("</h2>");
        for (String p : paragraphs) b.append("<p>").append(p).append("</p>");
        return new Raw(b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
