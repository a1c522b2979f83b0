// Stand-in for the backend's task hall (the real server is not served here): the task list and detail, platforms,
// task media and covers, taking, cancelling and submitting a task with screenshots, the submission history, the
// daily task quota (user/benefitInfo) and the Pangle reward-video status and callback. State lives in TaskStore.
package stubserver;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import stubserver.SpaceServer.Call;
import stubserver.SpaceServer.Fail;
import stubserver.SpaceServer.Raw;
import stubserver.TaskStore.Participation;
import stubserver.TaskStore.Screenshot;
import stubserver.TaskStore.Task;

public class TaskRoutes {
    static final Map<SpaceServer, TaskRoutes> byServer = new ConcurrentHashMap<>();

    /** The task routes of this server (the records screens and tests reach the store through it). */
    public static TaskRoutes of(SpaceServer s) { return byServer.get(s); }

    final SpaceServer s;
    public final TaskStore store;

    public TaskRoutes(SpaceServer s) {
        this.s = s;
        try {
            store = new TaskStore();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        byServer.put(s, this);
        s.authed("task/list", c -> {
            int pageNo = Math.max(1, num(c, "page_no", 1)), pageSize = Math.max(1, num(c, "page_size", 10));
            List<Map<String, Object>> list = new ArrayList<>();
            store.tasks.values().stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).forEach(t -> list.add(task(t)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tasks", list);
            m.put("total", store.tasks.size());
            m.put("page_no", pageNo);
            m.put("page_size", pageSize);
            return m;
        });
        s.authed("task/detail", c -> detail(c.user.id, task(c, "id")));
        s.authed("platform/detail", c -> {
            Map<String, Object> p = store.platforms.get(num(c, "id", 0));
            if (p == null) throw new Fail("平台不存在");
            return p;
        });
        s.authed("taskMedia/list", c -> {
            Task t = task(c, "task_id");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> media : t.media) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", media.get("content_id"));
                m.put("original_filename", media.get("original_filename"));
                m.put("file_url", mediaUrl(t, media));
                records.add(m);
            }
            return Map.of("records", records);
        });
        for (Task t : store.tasks.values()) {
            s.open("task/cover/public/" + t.id, c -> new Raw(png(t.id * 7919), "image/png"));
            for (Map<String, Object> media : t.media) {
                s.open("task/media/public/" + t.id + "/" + media.get("content_id"), c -> mediaBytes(media));
                // The light image (thumbnail) of a task's content, ahead of the cloud files' file/lightImage/*.
                s.open("file/lightImage/" + media.get("content_id"), c -> new Raw(png((int) media.get("content_id")), "image/png"));
            }
        }
        s.authed("distribution/participate", c -> participate(c));
        s.authed("distribution/cancel", c -> {
            Participation p = store.active(c.user.id, task(c, "id").id);
            if (p == null) throw new Fail("未领取该任务");
            if (p.distributionStatus != TaskStore.TO_SUBMIT) throw new Fail("任务已提交，无法取消");
            p.distributionStatus = TaskStore.CANCELLED;
            return null;
        });
        s.authed("taskScreenshot/upload", c -> upload(c));
        s.authed("distribution/submit", c -> submit(c));
        s.authed("distribution/submission/history", c -> {
            Participation p = mine(c, "distribution_id");
            List<Map<String, Object>> records = new ArrayList<>(p.submissions);
            java.util.Collections.reverse(records);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("records", records);
            m.put("total", records.size());
            return m;
        });
        s.authed("user/benefitInfo", c -> benefit(c.user.id));
        s.authed("ad/pangle/rewardStatus", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("todayRewarded", store.adRewardsToday(c.user.id));
            m.put("limit", store.adLimit);
            return m;
        });
        // The app reads this reply's fields at the top level, not in the envelope.
        s.authed("ad/pangle/rewardCallback", c -> {
            Map<String, String> q = query(c);
            boolean valid = "1".equals(q.get("watched")) && String.valueOf(c.user.id).equals(q.get("user_id"));
            boolean granted = valid && store.creditAd(c.user.id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 200);
            m.put("isValid", valid);
            m.put("granted", granted);
            m.put("todayRewarded", store.adRewardsToday(c.user.id));
            m.put("limit", store.adLimit);
            return new Raw(s.gson.toJson(m).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
    }

    // ---- tasks ----

    /** The fields of entity/response/VideoTaskItem, with the slots taken so far. */
    Map<String, Object> task(Task t) {
        int used = store.used(t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("title", t.title);
        m.put("description", t.description);
        m.put("platform_ids", t.platformIds);
        List<Object> names = new ArrayList<>();
        t.platformIds.forEach(id -> names.add(store.platforms.get(id).get("platform_name")));
        m.put("platform_names", names);
        m.put("reward_type", t.rewardType);
        m.put("reward_amount", t.rewardAmount);
        m.put("reward_description", t.rewardDescription);
        m.put("total_quota", t.totalQuota);
        m.put("used_quota", used);
        m.put("remaining_quota", Math.max(0, t.totalQuota - used));
        m.put("task_status", t.taskStatus);
        m.put("audit_status", t.auditStatus);
        m.put("start_time", t.startTime);
        m.put("end_time", t.endTime);
        m.put("task_type", t.taskType);
        m.put("region", t.region);
        return m;
    }

    /** The task with its media, titles, and the caller's participation (absent when the caller has none). */
    Map<String, Object> detail(int userId, Task t) {
        Map<String, Object> m = task(t);
        List<Map<String, Object>> media = new ArrayList<>();
        for (Map<String, Object> x : t.media) {
            Map<String, Object> e = new LinkedHashMap<>(x);
            e.put("file_url", mediaUrl(t, x));
            media.add(e);
        }
        m.put("media_list", media);
        m.put("title_list", t.titles);
        m.put("used_titles", usedTitles(t));
        Participation p = store.active(userId, t.id);
        if (p != null) {
            Map<String, Object> st = new LinkedHashMap<>();
            st.put("distribution_id", p.id);
            st.put("distribution_status", p.distributionStatus);
            st.put("status", p.status);
            st.put("my_title", p.title);
            st.put("resubmit_count", p.resubmitCount);
            st.put("platform_id", p.platformId);
            m.put("user_participation_status", st);
            m.put("my_title", p.title);
        }
        return m;
    }

    List<String> usedTitles(Task t) {
        List<String> used = new ArrayList<>();
        store.participations.values().stream().filter(p -> p.taskId == t.id && p.active() && p.title != null).forEach(p -> used.add(p.title));
        return used;
    }

    Map<String, Object> participate(Call c) throws Exception {
        Task t = task(c, "task_id");
        long now = TaskStore.now();
        if (t.taskType == 2 || List.of(0, 1, 4, 5, 6).contains(t.taskStatus)
                || (t.endTime > 0 && now >= t.endTime) || (t.startTime > 0 && now < t.startTime)) throw new Fail("任务不可领取");
        String title = c.str("title");
        synchronized (store) {
            if (store.active(c.user.id, t.id) != null) throw new Fail("您已领取该任务");
            if (store.used(t) >= t.totalQuota) throw new Fail("任务名额已满");
            if (store.usedToday(c.user.id) >= store.totalToday(c.user.id)) throw new Fail("今日领取额度已用完");
            if (!t.titles.isEmpty()) {
                if (!t.titles.contains(title)) throw new Fail("请选择标题");
                if (usedTitles(t).contains(title)) throw new Fail("该标题已被使用");
            }
            Participation p = store.participate(c.user.id, t, title.isEmpty() ? null : title);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("distribution_id", p.id);
            m.put("task_id", t.id);
            m.put("distribution_status", p.distributionStatus);
            m.put("my_title", p.title);
            return m;
        }
    }

    /** Multipart: user_id, distribution_id, platform_id and the files; each file is kept as a screenshot. */
    List<Map<String, Object>> upload(Call c) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>();
        for (Part p : parts(c)) {
            if (p.filename == null) fields.put(p.name, new String(p.bytes, StandardCharsets.UTF_8).trim());
            else files.add(p);
        }
        Participation d = owned(c, fields.getOrDefault("distribution_id", ""));
        Task t = store.tasks.get(d.taskId);
        int platform = (int) parse(fields.getOrDefault("platform_id", ""));
        if (!t.platformIds.contains(platform)) throw new Fail("平台无效");
        if (files.isEmpty()) throw new Fail("请选择截图");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Part f : files) {
            Path file = Files.write(Files.createTempFile(s.files, "shot_", ".dat"), f.bytes);
            Screenshot x = store.addScreenshot(d.id, platform, f.filename, f.type, file);
            // Served like the cloud files' light images (the server's handlers run on one thread).
            s.open("file/lightImage/" + x.contentId, g -> new Raw(Files.readAllBytes(x.file), x.type == null ? "image/*" : x.type));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content_id", x.contentId);
            m.put("file_name", x.fileName);
            m.put("file_url", s.getUrl() + "issweb/v1/file/lightImage/" + x.contentId);
            out.add(m);
        }
        return out;
    }

    Object submit(Call c) throws Exception {
        Participation p = mine(c, "id");
        Task t = store.tasks.get(p.taskId);
        int platform = num(c, "platform_id", 0);
        if (!t.platformIds.contains(platform)) throw new Fail("平台无效");
        List<String> shots = new ArrayList<>();
        if (c.body().has("screenshot_urls") && c.body().get("screenshot_urls").isJsonArray()) {
            c.body().getAsJsonArray("screenshot_urls").forEach(e -> shots.add(e.getAsString()));
        }
        String url = c.str("distribution_url");
        if (url.isEmpty() && shots.isEmpty()) throw new Fail("请上传截图或填写分发链接");
        synchronized (store) {
            if (p.distributionStatus != TaskStore.TO_SUBMIT && p.distributionStatus != TaskStore.REJECTED) {
                throw new Fail(p.distributionStatus == TaskStore.CANCELLED ? "任务已取消" : "当前状态不可提交");
            }
            if (p.distributionStatus == TaskStore.REJECTED) p.resubmitCount++;
            p.distributionStatus = TaskStore.IN_REVIEW;
            p.status = 0;
            p.platformId = platform;
            p.distributionUrl = url;
            p.screenshotUrls = shots;
            p.submitTime = TaskStore.now();
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("submit_time", p.submitTime);
            h.put("platform_id", platform);
            h.put("platform_name", store.platforms.get(platform).get("platform_name"));
            h.put("distribution_url", url);
            h.put("screenshot_urls", shots);
            h.put("resubmit_reason", c.str("resubmit_reason"));
            p.submissions.add(h);
        }
        return null;
    }

    /** The fields of entity/response/BenefitInfoResponse: today's task quota. */
    Map<String, Object> benefit(int userId) throws Exception {
        long vipExpire = AccountRoutes.of(s).vipExpire(userId);
        int total = store.totalToday(userId), used = store.usedToday(userId), remaining = Math.max(0, total - used);
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("total_task_count", total);
        count.put("used_task_count", used);
        count.put("remaining_task_count", remaining);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("total_available", total);
        summary.put("used_today", used);
        summary.put("remaining", remaining);
        summary.put("daily_free_limit", store.dailyQuota);
        summary.put("distribute_available", remaining);
        summary.put("vip_expire_time", vipExpire);
        summary.put("is_vip", vipExpire > AccountRoutes.now());
        summary.put("usage_rate", total > 0 ? (double) used / total : 0.0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("storage_available", SpaceServer.QUOTA);
        m.put("distribute_available", remaining);
        m.put("vip_expire_time", vipExpire);
        m.put("distribute_summary", summary);
        m.put("task_count", count);
        return m;
    }

    // ---- helpers ----

    Task task(Call c, String key) throws Exception {
        Task t = store.tasks.get(num(c, key, 0));
        if (t == null) throw new Fail("任务不存在");
        return t;
    }

    /** The caller's participation named by body field [key]. */
    Participation mine(Call c, String key) throws Exception { return owned(c, c.str(key)); }

    Participation owned(Call c, String id) throws Fail {
        Participation p = id.matches("\\d+(\\.0+)?") ? store.participations.get((int) Double.parseDouble(id)) : null;
        if (p == null || p.userId != c.user.id) throw new Fail("参与记录不存在");
        return p;
    }

    static int num(Call c, String key, int dflt) throws IOException, Fail {
        return c.str(key).isEmpty() ? dflt : (int) parse(c.str(key));
    }

    static double parse(String v) throws Fail {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + v);
        }
    }

    String mediaUrl(Task t, Map<String, Object> media) {
        return s.getUrl() + "issweb/v1/task/media/public/" + t.id + "/" + media.get("content_id");
    }

    /** Images are drawn from the content id; a video is a small generated file of its type. */
    static Raw mediaBytes(Map<String, Object> media) throws IOException {
        String mime = (String) media.get("mime");
        int id = (int) media.get("content_id");
        if (mime.startsWith("image/")) return new Raw(png(id), mime.equals("image/jpeg") ? "image/png" : mime);
        byte[] bytes = new byte[4096];
        new java.util.Random(id).nextBytes(bytes);
        return new Raw(bytes, mime);
    }

    static byte[] png(int seed) throws IOException {
        java.util.Random r = new java.util.Random(seed);
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(r.nextInt(0xFFFFFF)), 320, 180, new Color(r.nextInt(0xFFFFFF))));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(Call c) {
        Map<String, String> m = new LinkedHashMap<>();
        String q = c.ex.getRequestURI().getRawQuery();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, filename, type;
        byte[] bytes;
    }

    static List<Part> parts(Call c) throws IOException {
        String ct = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) return List.of();
        byte[] delim = ("--" + ct.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.ex.getRequestBody().readAllBytes();
        List<Part> list = new ArrayList<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part p = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(h, "name");
                    p.filename = attr(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.type = h.substring(13).trim();
                }
            }
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2); // without the CRLF before the delimiter
            list.add(p);
            at = next;
        }
        return list;
    }

    static String attr(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
