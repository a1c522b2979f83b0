// Stand-in for the backend's task data (the real server is not served here): the tasks, platforms and media of
// tasks.json, and per user the participations (distributions), their submissions and screenshots, and the daily
// task quota with its reward-video bonus. The task hall (TaskRoutes) writes it; the records screens read it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskStore {
    static final Path DATA = Path.of("stubs/server/stubserver/tasks.json");
    /** distribution_status: 待提交, 审核中, 审核通过, 审核拒绝, …, 已取消 (entity/DistributeRecord). */
    public static final int TO_SUBMIT = 0, IN_REVIEW = 1, PASSED = 2, REJECTED = 3, CANCELLED = 7;

    public static class Task {
        public final int id, rewardType, totalQuota, baseUsed, taskStatus, auditStatus, taskType;
        public final String title, description, rewardDescription, region;
        public final BigDecimal rewardAmount;
        public final long startTime, endTime;
        public final List<Integer> platformIds = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        /** content_id, original_filename, mime, media_title. */
        public final List<Map<String, Object>> media = new ArrayList<>();

        Task(JsonObject o) {
            id = o.get("id").getAsInt();
            title = o.get("title").getAsString();
            description = o.get("description").getAsString();
            rewardType = o.get("reward_type").getAsInt();
            rewardAmount = o.get("reward_amount").getAsBigDecimal();
            rewardDescription = o.get("reward_description").getAsString();
            totalQuota = o.get("total_quota").getAsInt();
            baseUsed = o.get("used_quota").getAsInt();
            taskStatus = o.get("task_status").getAsInt();
            auditStatus = o.get("audit_status").getAsInt();
            startTime = o.get("start_time").getAsLong();
            endTime = o.get("end_time").getAsLong();
            taskType = o.get("task_type").getAsInt();
            region = o.has("region") ? o.get("region").getAsString() : null;
            o.getAsJsonArray("platform_ids").forEach(e -> platformIds.add(e.getAsInt()));
            if (o.has("title_list")) o.getAsJsonArray("title_list").forEach(e -> titles.add(e.getAsString()));
            for (JsonElement e : o.getAsJsonArray("media")) {
                Map<String, Object> m = new LinkedHashMap<>();
                e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(),
                        x.getValue().getAsJsonPrimitive().isNumber() ? (Object) x.getValue().getAsInt() : x.getValue().getAsString()));
                media.add(m);
            }
        }
    }

    /** One user's take of one task (a distribution record). */
    public static class Participation {
        public final int id, userId, taskId;
        public final String title;
        public final long createTime = now();
        public int distributionStatus = TO_SUBMIT;
        /** Audit status: 0 待审核, 1 已通过, 2 未通过. */
        public int status;
        public int platformId, resubmitCount;
        public long submitTime;
        public String distributionUrl = "", rejectReason, auditComment;
        public List<String> screenshotUrls = new ArrayList<>();
        /** Every submit, oldest first: submit_time, platform_id, distribution_url, screenshot_urls, resubmit_reason. */
        public final List<Map<String, Object>> submissions = new ArrayList<>();

        Participation(int id, int userId, int taskId, String title) {
            this.id = id; this.userId = userId; this.taskId = taskId; this.title = title;
        }

        public boolean active() { return distributionStatus != CANCELLED; }
    }

    /** An uploaded proof file of a participation. */
    public static class Screenshot {
        public final int contentId, distributionId, platformId;
        public final String fileName, type;
        public final Path file;

        Screenshot(int contentId, int distributionId, int platformId, String fileName, String type, Path file) {
            this.contentId = contentId; this.distributionId = distributionId; this.platformId = platformId;
            this.fileName = fileName; this.type = type; this.file = file;
        }
    }

    public final int dailyQuota, adLimit;
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    public final Map<Integer, Map<String, Object>> platforms = new LinkedHashMap<>();
    public final Map<Integer, Participation> participations = new ConcurrentHashMap<>();
    public final Map<Integer, Screenshot> screenshots = new ConcurrentHashMap<>();
    /** "userId@date" to the reward videos credited that day. */
    final Map<String, Integer> adRewards = new ConcurrentHashMap<>();
    final AtomicInteger nextParticipation = new AtomicInteger(1);
    final AtomicInteger nextScreenshot = new AtomicInteger(50001);

    TaskStore() throws Exception {
        JsonObject root = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        dailyQuota = root.get("daily_task_quota").getAsInt();
        adLimit = root.get("ad_reward_limit").getAsInt();
        for (JsonElement e : root.getAsJsonArray("tasks")) {
            Task t = new Task(e.getAsJsonObject());
            tasks.put(t.id, t);
        }
        for (JsonElement e : root.getAsJsonArray("platforms")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.get("id").getAsInt());
            m.put("platform_name", p.get("platform_name").getAsString());
            m.put("platform_code", p.get("platform_code").getAsString());
            platforms.put(p.get("id").getAsInt(), m);
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static boolean today(long epochSec) {
        return LocalDate.ofInstant(java.time.Instant.ofEpochSecond(epochSec), ZoneId.systemDefault()).equals(LocalDate.now());
    }

    /** Taken slots of a task: the data file's count plus the participations not cancelled. */
    public int used(Task t) {
        return t.baseUsed + (int) participations.values().stream().filter(p -> p.taskId == t.id && p.active()).count();
    }

    /** The user's participation in a task that is not cancelled, or null. */
    public Participation active(int userId, int taskId) {
        return participations.values().stream().filter(p -> p.userId == userId && p.taskId == taskId && p.active())
                .findFirst().orElse(null);
    }

    /** The user's participations, newest first. */
    public List<Participation> mine(int userId) {
        List<Participation> list = new ArrayList<>();
        participations.values().stream().filter(p -> p.userId == userId)
                .sorted((a, b) -> b.id - a.id).forEach(list::add);
        return list;
    }

    public List<Screenshot> screenshots(int distributionId) {
        List<Screenshot> list = new ArrayList<>();
        screenshots.values().stream().filter(x -> x.distributionId == distributionId)
                .sorted((a, b) -> a.contentId - b.contentId).forEach(list::add);
        return list;
    }

    /** Tasks taken today (cancelling gives none back). */
    public int usedToday(int userId) {
        return (int) participations.values().stream().filter(p -> p.userId == userId && today(p.createTime)).count();
    }

    public int adRewardsToday(int userId) { return adRewards.getOrDefault(userId + "@" + LocalDate.now(), 0); }

    /** Credits one reward video when today's limit allows; false when it is used up. */
    synchronized boolean creditAd(int userId) {
        int n = adRewardsToday(userId);
        if (n >= adLimit) return false;
        adRewards.put(userId + "@" + LocalDate.now(), n + 1);
        return true;
    }

    /** Today's task quota: the free daily quota plus one per credited reward video. */
    public int totalToday(int userId) { return dailyQuota + adRewardsToday(userId); }

    synchronized Participation participate(int userId, Task t, String title) {
        Participation p = new Participation(nextParticipation.getAndIncrement(), userId, t.id, title);
        participations.put(p.id, p);
        return p;
    }

    Screenshot addScreenshot(int distributionId, int platformId, String fileName, String type, Path file) {
        Screenshot x = new Screenshot(nextScreenshot.getAndIncrement(), distributionId, platformId, fileName, type, file);
        screenshots.put(x.contentId, x);
        return x;
    }
}
