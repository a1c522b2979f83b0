// Stand-in for the app's backend, app-shell area (ui/main/MainActivity): the config values, the storage node
// count, and the Android releases, whose apk-named files the server makes and serves under /files/.
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SystemRoutes {
    /** system/config values by conf_key: the upload limit in bytes, the recycle bin's days. */
    public final Map<String, String> config = new ConcurrentHashMap<>(Map.of(
            "nginxFileMaxSize", String.valueOf(1L << 30), "recycleDeleteTimer", "10"));
    /** The storage nodes this server stands for (issNodeCount). */
    public volatile int nodes = 1;
    /** The newest published Android release (version, describe, force, file name), or null. */
    volatile String[] release;
    final SpaceServer s;

    SystemRoutes(SpaceServer s) { this.s = s; }

    static SystemRoutes register(SpaceServer s) {
        SystemRoutes r = new SystemRoutes(s);
        s.authed("system/config", c -> {
            String value = r.config.get(c.str("conf_key"));
            if (value == null) throw new SpaceServer.Fail("配置不存在");
            return Map.of(c.str("conf_key"), value);
        });
        s.authed("issNodeCount", c -> String.valueOf(r.nodes));
        s.authed("system/appVersion", c -> {
            if (!c.str("conf_key").equals("android_version")) throw new SpaceServer.Fail("配置不存在");
            String[] rel = r.release;
            boolean newer = rel != null && compare(rel[0], c.str("app_version")) > 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("update_flag", newer);
            m.put("version", newer ? rel[0] : c.str("app_version"));
            m.put("force_flag", newer && Boolean.parseBoolean(rel[2]));
            m.put("describe", newer ? rel[1] : "");
            m.put("android_app_path", newer ? s.getUrl() + "files/" + rel[3] : "");
            return m;
        });
        s.routes.put("/files/*", c -> {
            String name = c.ex.getRequestURI().getPath().substring("/files/".length());
            Path apk = s.files.resolve(name);
            if (!name.matches("space-[\\w.]+\\.apk") || !Files.exists(apk)) throw SpaceServer.Fail.http(404, "文件不存在");
            return new SpaceServer.Raw(Files.readAllBytes(apk), "application/vnd.android.package-archive");
        });
        return r;
    }

    /** Publishes a release: makes its apk-named file (a zip holding the release notes) and offers it to older apps. */
    public void publish(String version, String describe, boolean force) throws IOException {
        String name = "space-" + version + ".apk";
        try (OutputStream out = Files.newOutputStream(s.files.resolve(name)); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((version + "\n" + describe).getBytes(StandardCharsets.UTF_8));
        }
        release = new String[]{version, describe, String.valueOf(force), name};
    }

    public void withdraw() { release = null; }

    /** Dotted versions by number: 1.10 is newer than 1.9; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
