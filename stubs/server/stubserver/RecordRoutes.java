// Stand-in for the backend's distribution records, appeals and notices (the real server is not served here): the
// user's records (the participations of TaskStore) with their screenshots, appeals with their evidence, and the
// notices the reviews send. Reviews are the backend's own doing; tests make them through review, decideAppeal
// and askSupplement.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import stubserver.SpaceServer.Call;
import stubserver.SpaceServer.Fail;
import stubserver.SpaceServer.Raw;
import stubserver.TaskRoutes.Part;
import stubserver.TaskStore.Participation;
import stubserver.TaskStore.Screenshot;
import stubserver.TaskStore.Task;

public class RecordRoutes {
    /** distribution_status during and after an appeal: 申诉中, 申诉通过, 申诉拒绝 (entity/DistributeRecord). */
    public static final int APPEALING = 4, APPEAL_PASSED = 5, APPEAL_REJECTED = 6;
    /** An appeal's status: 申诉中, 申诉通过, 申诉拒绝 (DistributeRecordFragment.mapAppealStatus). */
    public static final int OPEN = 1, SUCCEEDED = 5, FAILED = 6;
    /** evi_type: 文字, 图片/视频, 链接. */
    static final int TEXT = 1, MEDIA = 2, LINK = 3;
    static final long DAY = 24 * 3600;

    static final Map<SpaceServer, RecordRoutes> byServer = new ConcurrentHashMap<>();

    /** The records area of this server (tests reach it through the system class loader). */
    public static RecordRoutes of(SpaceServer s) { return byServer.get(s); }

    static class Appeal {
        final int id, userId, distId;
        final String appealNo, reason;
        final long createTime = TaskStore.now(), deadline = createTime + 7 * DAY;
        int status = OPEN, isSuccess, needSupplement;
        long updateTime = createTime, supDeadline;
        String finalReason;
        final List<Evidence> evidences = new CopyOnWriteArrayList<>();

        Appeal(int id, int userId, int distId, String reason) {
            this.id = id; this.userId = userId; this.distId = distId; this.reason = reason;
            appealNo = "AP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", id);
        }
    }

    static class Evidence {
        final int id, appealId, userId, eviType, isSup;
        final String content;
        final List<String> fileUrls = new CopyOnWriteArrayList<>();
        final long submitTime = TaskStore.now();

        Evidence(int id, Appeal a, int eviType, String content, List<String> fileUrls, int isSup) {
            this.id = id; this.appealId = a.id; this.userId = a.userId; this.eviType = eviType; this.content = content; this.isSup = isSup;
            this.fileUrls.addAll(fileUrls);
        }
    }

    /** type 1 = a record's review (sub_type 1 通过, 2 未通过), 2 = an appeal's (1 通过, 2 驳回, 3 补充举证); link_id names it. */
    static class Notice {
        final int id, userId, type, subType, linkId;
        final String title, content;
        final long createTime = TaskStore.now();
        boolean read;

        Notice(int id, int userId, int type, int subType, int linkId, String title, String content) {
            this.id = id; this.userId = userId; this.type = type; this.subType = subType; this.linkId = linkId;
            this.title = title; this.content = content;
        }
    }

    final SpaceServer s;
    final TaskRoutes tasks;
    final TaskStore store;
    final Map<Integer, Appeal> appeals = new ConcurrentHashMap<>();
    final Map<Integer, Evidence> evidences = new ConcurrentHashMap<>();
    final List<Notice> notices = new CopyOnWriteArrayList<>();
    final AtomicInteger nextAppeal = new AtomicInteger(1), nextEvidence = new AtomicInteger(1),
            nextNotice = new AtomicInteger(1), nextFile = new AtomicInteger(70001);

    public RecordRoutes(SpaceServer s) {
        this.s = s;
        tasks = TaskRoutes.of(s);
        store = tasks.store;
        byServer.put(s, this);
        s.authed("distribution/myList", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            store.mine(c.user.id).forEach(p -> rows.add(record(p)));
            return page(c, rows);
        });
        s.authed("distribution/detail", c -> record(tasks.mine(c, "id")));
        s.authed("taskScreenshot/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Screenshot x : store.screenshots(tasks.mine(c, "distribution_id").id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content_id", x.contentId);
                m.put("platform_id", x.platformId);
                m.put("file_name", x.fileName);
                m.put("file_url", lightImage(x.contentId));
                list.add(m);
            }
            return list;
        });
        s.authed("appeal/create", c -> {
            Participation p = tasks.mine(c, "dist_id");
            synchronized (store) {
                if (p.distributionStatus != TaskStore.REJECTED) throw new Fail("当前状态不可申诉");
                Appeal a = new Appeal(nextAppeal.getAndIncrement(), c.user.id, p.id, c.str("reason"));
                appeals.put(a.id, a);
                p.distributionStatus = APPEALING;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("appeal_no", a.appealNo);
                return m;
            }
        });
        s.authed("appeal/list", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            appeals.values().stream().filter(a -> a.userId == c.user.id).sorted((a, b) -> b.id - a.id).forEach(a -> rows.add(appeal(a)));
            return page(c, rows);
        });
        s.authed("appeal/detail", c -> {
            Appeal a = mine(c, c.str("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            a.evidences.forEach(e -> list.add(evidence(e)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appeal", appeal(a));
            m.put("evidences", list);
            return m;
        });
        s.authed("evidence/submit", c -> {
            Appeal a = open(mine(c, c.str("appeal_id")));
            int type = TaskRoutes.num(c, "evi_type", 0);
            List<String> urls = new ArrayList<>();
            if (c.body().has("file_urls") && c.body().get("file_urls").isJsonArray()) {
                c.body().getAsJsonArray("file_urls").forEach(e -> { if (!e.getAsString().isBlank()) urls.add(e.getAsString().trim()); });
            }
            if (type == TEXT && c.str("content").isEmpty()) throw new Fail("请填写文字举证");
            if (type == LINK && urls.isEmpty()) throw new Fail("请填写链接");
            if (type != TEXT && type != MEDIA && type != LINK) throw new Fail("证据类型无效");
            int isSup = TaskRoutes.num(c, "is_sup", 0) == 1 ? 1 : 0;
            Evidence e = new Evidence(nextEvidence.getAndIncrement(), a, type, c.str("content"), urls, isSup);
            evidences.put(e.id, e);
            a.evidences.add(e);
            if (isSup == 1) a.needSupplement = 0;
            a.updateTime = e.submitTime;
            return Map.of("id", e.id);
        });
        s.authed("evidence/upload", c -> upload(c));
        s.authed("notice/list", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = notices.size() - 1; i >= 0; i--) if (notices.get(i).userId == c.user.id) rows.add(notice(notices.get(i)));
            return page(c, rows);
        });
        s.authed("notice/unread", c -> Map.of("count", notices.stream().filter(n -> n.userId == c.user.id && !n.read).count()));
        s.authed("notice/read", c -> {
            String id = c.str("id");
            Notice n = notices.stream().filter(x -> x.userId == c.user.id && id.matches("\\d+") && x.id == Integer.parseInt(id))
                    .findFirst().orElseThrow(() -> new Fail("通知不存在"));
            n.read = true;
            return null;
        });
    }

    // ---- the reviews (the backend's side) ----

    /** A record (no title taken) of task [taskId] for the user with this phone, sent with [url] and one screenshot, in review. */
    public int seedRecord(String phone, int taskId, String url, int resubmits) throws Exception {
        Task t = store.tasks.get(taskId);
        Participation p = store.participate(s.usersByPhone.get(phone).id, t, null);
        p.platformId = t.platformIds.get(0);
        p.resubmitCount = resubmits;
        Path file = Files.write(Files.createTempFile(s.files, "shot_", ".png"), TaskRoutes.png(p.id));
        Screenshot x = store.addScreenshot(p.id, p.platformId, "shot_" + p.id + ".png", "image/png", file);
        s.open("file/lightImage/" + x.contentId, g -> new Raw(Files.readAllBytes(file), "image/png"));
        p.distributionStatus = TaskStore.IN_REVIEW;
        p.distributionUrl = url;
        p.screenshotUrls = new ArrayList<>(List.of(lightImage(x.contentId)));
        p.submitTime = TaskStore.now();
        return p.id;
    }

    /** Audits a record in review: passed, or rejected for [comment]; the user gets a notice. */
    public synchronized void review(int distributionId, boolean pass, String comment) {
        Participation p = store.participations.get(distributionId);
        if (p.distributionStatus != TaskStore.IN_REVIEW) throw new IllegalStateException("not in review");
        p.distributionStatus = pass ? TaskStore.PASSED : TaskStore.REJECTED;
        p.status = pass ? 1 : 2;
        p.auditComment = comment;
        p.rejectReason = pass ? null : comment;
        String title = store.tasks.get(p.taskId).title;
        notify(p.userId, 1, pass ? 1 : 2, p.id, pass ? "分发审核通过" : "分发审核未通过",
                "您提交的任务「" + title + "」" + (pass ? "已审核通过" : "未通过审核：" + comment));
    }

    /** Ends an open appeal: the record becomes 申诉通过 or 申诉拒绝, and the user gets a notice. */
    public synchronized void decideAppeal(int appealId, boolean success, String finalReason) {
        Appeal a = appeals.get(appealId);
        if (a.status != OPEN) throw new IllegalStateException("appeal closed");
        a.status = success ? SUCCEEDED : FAILED;
        a.isSuccess = success ? 1 : 0;
        a.needSupplement = 0;
        a.finalReason = finalReason;
        a.updateTime = TaskStore.now();
        Participation p = store.participations.get(a.distId);
        p.distributionStatus = success ? APPEAL_PASSED : APPEAL_REJECTED;
        notify(a.userId, 2, success ? 1 : 2, a.id, success ? "申诉通过" : "申诉被驳回",
                "您对任务「" + store.tasks.get(p.taskId).title + "」的申诉" + (success ? "已通过" : "被驳回：" + finalReason));
    }

    /** Asks the user for more evidence on an open appeal within 3 days. */
    public synchronized void askSupplement(int appealId) {
        Appeal a = appeals.get(appealId);
        a.needSupplement = 1;
        a.supDeadline = TaskStore.now() + 3 * DAY;
        notify(a.userId, 2, 3, a.id, "请补充举证", "管理员要求您为申诉 " + a.appealNo + " 补充举证");
    }

    void notify(int userId, int type, int subType, int linkId, String title, String content) {
        notices.add(new Notice(nextNotice.getAndIncrement(), userId, type, subType, linkId, title, content));
    }

    // ---- replies ----

    /** A record as the records list reads it (DistributeRecordViewModel.mapRecord). */
    Map<String, Object> record(Participation p) {
        Task t = store.tasks.get(p.taskId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("task_id", t.id);
        m.put("task_title", t.title);
        m.put("my_title", p.title);
        List<Object> names = new ArrayList<>();
        if (p.platformId > 0) names.add(store.platforms.get(p.platformId).get("platform_name"));
        else t.platformIds.forEach(id -> names.add(store.platforms.get(id).get("platform_name")));
        m.put("platform_id", p.platformId);
        m.put("platform_names", names);
        m.put("submit_time", p.submitTime);
        m.put("create_time", p.createTime);
        m.put("distribution_status", p.distributionStatus);
        m.put("status", p.status);
        // One slot's share of the task's reward.
        m.put("reward_amount", t.rewardAmount.divide(BigDecimal.valueOf(t.totalQuota), 4, RoundingMode.HALF_UP));
        m.put("reward_type", t.rewardType);
        m.put("audit_comment", p.auditComment);
        m.put("distribution_url", p.distributionUrl);
        m.put("screenshot_urls", p.screenshotUrls);
        m.put("resubmit_count", p.resubmitCount);
        return m;
    }

    Map<String, Object> appeal(Appeal a) {
        Participation p = store.participations.get(a.distId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("appeal_no", a.appealNo);
        m.put("dist_id", a.distId);
        m.put("task_id", p.taskId);
        m.put("task_title", store.tasks.get(p.taskId).title);
        m.put("init_type", 1);
        m.put("init_id", a.userId);
        m.put("reason", a.reason);
        m.put("status", a.status);
        m.put("deadline", a.deadline);
        m.put("sup_deadline", a.supDeadline > 0 ? a.supDeadline : null);
        m.put("is_success", a.isSuccess);
        m.put("need_supplement", a.needSupplement);
        m.put("final_reason", a.finalReason);
        m.put("create_time", a.createTime);
        m.put("update_time", a.updateTime);
        return m;
    }

    static Map<String, Object> evidence(Evidence e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("appeal_id", e.appealId);
        m.put("sub_type", 1);
        m.put("sub_id", e.userId);
        m.put("evi_type", e.eviType);
        m.put("content", e.content);
        m.put("file_urls", e.fileUrls);
        m.put("is_sup", e.isSup);
        m.put("submit_time", e.submitTime);
        m.put("create_time", e.submitTime);
        return m;
    }

    static Map<String, Object> notice(Notice n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("type", n.type);
        m.put("sub_type", n.subType);
        m.put("title", n.title);
        m.put("content", n.content);
        m.put("link_id", n.linkId);
        m.put("is_read", n.read ? 1 : 0);
        m.put("create_time", n.createTime);
        return m;
    }

    /**
     * Multipart: user_id, appeal_id, evidence_id and the files (each sent as files[] and again as files; one set is
     * kept). The files are served as light images; their ids join the media evidence's file_urls.
     */
    List<Map<String, Object>> upload(Call c) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        List<Part> files = new ArrayList<>(), plain = new ArrayList<>();
        for (Part p : TaskRoutes.parts(c)) {
            if (p.filename == null) fields.put(p.name, new String(p.bytes, StandardCharsets.UTF_8).trim());
            else ("files[]".equals(p.name) ? files : plain).add(p);
        }
        if (files.isEmpty()) files = plain;
        Appeal a = open(mine(c, fields.getOrDefault("appeal_id", "")));
        String eid = fields.getOrDefault("evidence_id", "");
        Evidence e = eid.matches("\\d+") ? evidences.get(Integer.parseInt(eid)) : null;
        if (e == null || e.appealId != a.id || e.eviType != MEDIA) throw new Fail("证据不存在");
        if (files.isEmpty()) throw new Fail("请选择文件");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Part f : files) {
            int id = nextFile.getAndIncrement();
            Path file = Files.write(Files.createTempFile(s.files, "evi_", ".dat"), f.bytes);
            String type = f.type == null ? "application/octet-stream" : f.type;
            s.open("file/lightImage/" + id, g -> new Raw(Files.readAllBytes(file), type));
            e.fileUrls.add(String.valueOf(id));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content_id", id);
            m.put("file_name", f.filename);
            m.put("file_url", lightImage(id));
            out.add(m);
        }
        return out;
    }

    // ---- helpers ----

    String lightImage(int contentId) { return s.getUrl() + "issweb/v1/file/lightImage/" + contentId; }

    /** The caller's appeal with this id. */
    Appeal mine(Call c, String id) throws Fail {
        Appeal a = id.matches("\\d+(\\.0+)?") ? appeals.get((int) Double.parseDouble(id)) : null;
        if (a == null || a.userId != c.user.id) throw new Fail("申诉不存在");
        return a;
    }

    static Appeal open(Appeal a) throws Fail {
        if (a.status != OPEN) throw new Fail("申诉已结束");
        return a;
    }

    /** The rows of the page asked for: {records, total, page_no, page_size}. */
    static Map<String, Object> page(Call c, List<Map<String, Object>> rows) throws Exception {
        int no = Math.max(1, TaskRoutes.num(c, "page_no", 1)), size = Math.max(1, TaskRoutes.num(c, "page_size", 10));
        int from = Math.min(rows.size(), (no - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", rows.subList(from, Math.min(rows.size(), from + size)));
        m.put("total", rows.size());
        m.put("page_no", no);
        m.put("page_size", size);
        return m;
    }
}
