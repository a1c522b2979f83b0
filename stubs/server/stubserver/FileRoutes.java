// Stand-in for the app's backend, file area (retrofit/ApiService.kt, ui/main/file): listing, folders, rename,
// delete, move, and the file bytes (download, light image), over FileStore.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class FileRoutes {
    static FileStore register(SpaceServer s) {
        FileStore store = new FileStore(s);
        s.authed("file/list", c -> {
            int parent = num(c, "parent_id", 0);
            Set<Integer> except = new HashSet<>(ids(c, "except_ids"));
            boolean foldersOnly = num(c, "query_folder", 0) == 1;
            return store.children(c.user, parent, num(c, "space_type", 0)).stream()
                    .filter(e -> !except.contains(e.id) && (!foldersOnly || e.isFolder()))
                    .map(e -> store.bean(c.user, e)).collect(Collectors.toList());
        });
        s.authed("file/listByType", c -> {
            List<FileStore.Entry> files = store.byCategory(c.user, num(c, "file_type", 0), num(c, "space_type", 0));
            // The app reads the first group only, so one group holds the whole category, named by its newest day.
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("list", files.stream().map(e -> store.bean(c.user, e)).collect(Collectors.toList()));
            group.put("create_day", files.isEmpty() ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(files.get(0).created * 1000)));
            return List.of(group);
        });
        s.authed("folder/create", c -> {
            FileStore.Entry e = store.folder(c.user, num(c, "parent_id", 0), c.str("file_name"), num(c, "space_type", 0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", String.valueOf(e.id));
            m.put("file_name", e.name);
            return m;
        });
        s.authed("folder/update", c -> {
            store.rename(c.user, num(c, "id", 0), c.str("file_name"));
            return Map.of("Id", num(c, "id", 0));
        });
        s.authed("file/updateName", c -> {
            store.rename(c.user, num(c, "id", 0), c.str("file_name"));
            return null;
        });
        s.authed("file/del", c -> {
            if (num(c, "delete_type", 0) == 1) store.purge(c.user, ids(c, "ids"));
            else store.trash(c.user, ids(c, "ids"));
            return null;
        });
        s.authed("file/move", c -> {
            store.move(c.user, ids(c, "ids"), num(c, "target_folder_id", 0));
            return null;
        });
        s.authed("file/download", c -> {
            FileStore.Entry e;
            try {
                e = store.get(c.user, num(c, "id", 0));
            } catch (SpaceServer.Fail f) {
                throw SpaceServer.Fail.http(404, f.getMessage());
            }
            if (e.isFolder()) throw SpaceServer.Fail.http(400, "文件夹不能下载");
            byte[] all = Files.readAllBytes(store.content(e));
            // A resumed download (Range: bytes=N-) gets the rest from N, as 206.
            String range = c.ex.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (from <= 0 || from >= all.length) return new SpaceServer.Raw(all, "application/octet-stream");
            SpaceServer.Raw rest = new SpaceServer.Raw(java.util.Arrays.copyOfRange(all, from, all.length), "application/octet-stream");
            rest.status = 206;
            c.header("Content-Range", "bytes " + from + "-" + (all.length - 1) + "/" + all.length);
            return rest;
        });
        // GET .../file/lightImage/{id}: loaded by image views, which send no token.
        s.open("file/lightImage/*", c -> {
            String path = c.ex.getRequestURI().getPath();
            FileStore.Entry e = store.entries.get(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            if (e == null || e.appType != 1 || !store.alive(e)) throw SpaceServer.Fail.http(404, "图片不存在");
            String type = java.net.URLConnection.guessContentTypeFromName(e.name);
            return new SpaceServer.Raw(Files.readAllBytes(store.content(e)), type == null ? "image/*" : type);
        });
        return store;
    }

    /** A number field, or def when absent or null. */
    static int num(SpaceServer.Call c, String key, int def) throws Exception {
        String v = c.str(key);
        return v.isEmpty() ? def : Integer.parseInt(v);
    }

    static List<Integer> ids(SpaceServer.Call c, String key) throws Exception {
        JsonElement e = c.body().get(key);
        List<Integer> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) ids.add(x.getAsInt());
        return ids;
    }
}
