// Stand-in for the app's backend, file area: each user's file tree, kept in memory with the bytes in the server's
// files folder. FileRoutes serves it; uploads, the privacy space and the recycle bin screen build on the same store.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Files and folders by id. Parent 0 is a space's root; a folder's children share its space (0 normal, 1 privacy).
 * Deleting moves an entry to the recycle bin (its subtree goes with it and is hidden from lists); purging removes
 * the subtree and its bytes for good and gives the space back to the user's quota.
 * App file types (the app's FileTypeUtils and GlideEngine): 0 folder, 1 image, 2 audio, 4 video, 5 word,
 * 6 table, 7 slides or pdf, 8 archive, 99 other; their categories (file_type, the tabs) merge 5-7 into 3 and 8 into 99.
 */
public class FileStore {
    public static class Entry {
        public final int id, userId;
        public int parentId;
        public String name;
        public final int appType;
        public final long size;
        public final String hash;
        public final long created = System.currentTimeMillis() / 1000;
        public long updated = created;
        public int space;
        /** Seconds since the epoch at which it went to the recycle bin, or 0. */
        public long deleted;

        Entry(int id, int userId, int parentId, String name, int appType, long size, String hash, int space) {
            this.id = id; this.userId = userId; this.parentId = parentId; this.name = name;
            this.appType = appType; this.size = size; this.hash = hash; this.space = space;
        }

        public boolean isFolder() { return appType == 0; }
    }

    final SpaceServer server;
    final AtomicInteger nextId = new AtomicInteger(1);
    public final Map<Integer, Entry> entries = new ConcurrentHashMap<>();

    FileStore(SpaceServer server) { this.server = server; }

    public static int appType(String name) {
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase()) {
            case "bmp": case "gif": case "jpg": case "jpeg": case "png": case "webp": case "tiff": return 1;
            case "mp3": case "ogg": case "wav": case "flac": case "aac": case "m4a": return 2;
            case "avi": case "flv": case "mkv": case "mp4": case "mov": case "wmv": case "3gp": return 4;
            case "doc": case "docx": case "txt": return 5;
            case "xls": case "xlsx": case "csv": return 6;
            case "ppt": case "pptx": case "pdf": return 7;
            case "zip": case "rar": case "7z": case "tar": case "gz": return 8;
            default: return 99;
        }
    }

    /** The category (the bean's file_type): 0 folder, 1 image, 2 audio, 3 document, 4 video, 99 other. */
    static int category(int appType) {
        if (appType >= 5 && appType <= 7) return 3;
        return appType == 8 ? 99 : appType;
    }

    /** The user's entry, not in the recycle bin (nor inside a folder that is). */
    public Entry get(SpaceServer.User u, int id) throws SpaceServer.Fail {
        Entry e = entries.get(id);
        if (e == null || e.userId != u.id || !alive(e)) throw new SpaceServer.Fail("文件不存在");
        return e;
    }

    boolean alive(Entry e) {
        for (; e != null; e = entries.get(e.parentId)) if (e.deleted != 0) return false;
        return true;
    }

    /** Where a new child of parentId goes: the parent folder's space, or the given space at a root. */
    int spaceFor(SpaceServer.User u, int parentId, int space) throws SpaceServer.Fail {
        if (parentId == 0) return space;
        Entry p = get(u, parentId);
        if (!p.isFolder()) throw new SpaceServer.Fail("目标不是文件夹");
        return p.space;
    }

    static String checkName(String name) throws SpaceServer.Fail {
        if (name == null || name.trim().isEmpty()) throw new SpaceServer.Fail("名称不能为空");
        if (name.contains("/")) throw new SpaceServer.Fail("名称不能包含/");
        return name.trim();
    }

    public Entry folder(SpaceServer.User u, int parentId, String name, int space) throws SpaceServer.Fail {
        Entry e = new Entry(nextId.getAndIncrement(), u.id, parentId, checkName(name), 0, 0, "", spaceFor(u, parentId, space));
        entries.put(e.id, e);
        touch(parentId);
        return e;
    }

    /** Stores the bytes read from in as a new file; the user's used size grows by its length. */
    public Entry add(SpaceServer.User u, int parentId, String name, InputStream in, int space) throws Exception {
        name = checkName(name);
        int into = spaceFor(u, parentId, space);
        int id = nextId.getAndIncrement();
        Path path = server.files.resolve(String.valueOf(id));
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        try (OutputStream out = new DigestOutputStream(Files.newOutputStream(path), md5)) {
            in.transferTo(out);
        }
        StringBuilder hash = new StringBuilder();
        for (byte b : md5.digest()) hash.append(String.format("%02x", b));
        Entry e = new Entry(id, u.id, parentId, name, appType(name), Files.size(path), hash.toString(), into);
        entries.put(id, e);
        u.usedSize += e.size;
        touch(parentId);
        return e;
    }

    public Path content(Entry e) { return server.files.resolve(String.valueOf(e.id)); }

    void touch(int folderId) {
        Entry f = entries.get(folderId);
        if (f != null) f.updated = System.currentTimeMillis() / 1000;
    }

    List<Entry> alive(SpaceServer.User u) {
        return entries.values().stream().filter(e -> e.userId == u.id && alive(e)).collect(Collectors.toList());
    }

    /** A folder's content (at a root: that space's), folders first, newest first. */
    public List<Entry> children(SpaceServer.User u, int parentId, int space) throws SpaceServer.Fail {
        if (parentId != 0) get(u, parentId);
        return sorted(alive(u).stream().filter(e -> e.parentId == parentId && (parentId != 0 || e.space == space)));
    }

    /** Every file of a category in a space, wherever it sits, newest first. */
    public List<Entry> byCategory(SpaceServer.User u, int category, int space) {
        return sorted(alive(u).stream().filter(e -> !e.isFolder() && e.space == space && category(e.appType) == category));
    }

    static List<Entry> sorted(java.util.stream.Stream<Entry> s) {
        return s.sorted(Comparator.comparing((Entry e) -> !e.isFolder()).thenComparing(e -> -e.id)).collect(Collectors.toList());
    }

    public int childCount(SpaceServer.User u, Entry folder) {
        return (int) alive(u).stream().filter(e -> e.parentId == folder.id).count();
    }

    public void rename(SpaceServer.User u, int id, String name) throws SpaceServer.Fail {
        Entry e = get(u, id);
        e.name = checkName(name);
        e.updated = System.currentTimeMillis() / 1000;
    }

    /** Into the recycle bin. */
    public void trash(SpaceServer.User u, Collection<Integer> ids) throws SpaceServer.Fail {
        List<Entry> list = new ArrayList<>();
        for (int id : ids) list.add(get(u, id));
        long now = System.currentTimeMillis() / 1000;
        for (Entry e : list) e.deleted = now;
    }

    /** Deleted entries whose parent is still alive: what the recycle bin shows, newest first (the newer entry first within a second). */
    public List<Entry> trashed(SpaceServer.User u) {
        return entries.values().stream().filter(e -> e.userId == u.id && e.deleted != 0 && alive(entries.get(e.parentId)))
                .sorted(Comparator.comparing((Entry e) -> -e.deleted).thenComparing(e -> -e.id)).collect(Collectors.toList());
    }

    public void restore(SpaceServer.User u, Collection<Integer> ids) throws SpaceServer.Fail {
        for (int id : ids) {
            Entry e = entries.get(id);
            if (e == null || e.userId != u.id || e.deleted == 0) throw new SpaceServer.Fail("文件不存在");
            e.deleted = 0;
        }
        // One whose folder went to the bin since comes back at its space's root.
        for (int id : ids) if (!alive(entries.get(id))) entries.get(id).parentId = 0;
    }

    /** For good: the entries (alive or in the bin) and everything under them. */
    public void purge(SpaceServer.User u, Collection<Integer> ids) throws Exception {
        for (int id : ids) {
            Entry e = entries.get(id);
            if (e == null || e.userId != u.id) throw new SpaceServer.Fail("文件不存在");
        }
        for (int id : ids) purge(u, entries.get(id));
    }

    void purge(SpaceServer.User u, Entry e) throws IOException {
        if (e == null || entries.remove(e.id) == null) return;
        for (Entry c : new ArrayList<>(entries.values())) if (c.parentId == e.id) purge(u, c);
        if (!e.isFolder()) {
            Files.deleteIfExists(content(e));
            u.usedSize -= e.size;
        }
    }

    /** Into a folder; target 0 is the normal root, -1 the privacy root. Moved subtrees take the target's space. */
    public void move(SpaceServer.User u, Collection<Integer> ids, int target) throws SpaceServer.Fail {
        int parent = Math.max(target, 0);
        int space = target == -1 ? 1 : spaceFor(u, parent, 0);
        List<Entry> list = new ArrayList<>();
        for (int id : ids) {
            Entry e = get(u, id);
            for (Entry p = entries.get(parent); p != null; p = entries.get(p.parentId))
                if (p.id == e.id) throw new SpaceServer.Fail("不能移动到自身或其子文件夹");
            list.add(e);
        }
        for (Entry e : list) {
            e.parentId = parent;
            setSpace(e, space);
        }
        touch(parent);
    }

    void setSpace(Entry e, int space) {
        e.space = space;
        for (Entry c : entries.values()) if (c.parentId == e.id) setSpace(c, space);
    }

    /** The fields of the app's FileListResponseBean. */
    public Map<String, Object> bean(SpaceServer.User u, Entry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("user_id", String.valueOf(e.userId));
        m.put("parent_id", String.valueOf(e.parentId));
        m.put("file_name", e.name);
        m.put("file_type", category(e.appType));
        m.put("app_file_type", e.appType);
        m.put("file_hash", e.hash);
        m.put("file_size", SpaceServer.sizeStr(e.size));
        m.put("create_time", String.valueOf(e.created));
        m.put("update_time", String.valueOf(e.updated));
        m.put("light_image", e.appType == 1 ? "/file/lightImage/" + e.id : "");
        m.put("file_size_str", String.valueOf(e.size));
        m.put("sub_file_qty", e.isFolder() ? childCount(u, e) : 0);
        return m;
    }

    // ---- for tests: seed a user's files without the upload screens ----

    public int seedFolder(String phone, int parentId, String name, int space) throws Exception {
        return folder(server.usersByPhone.get(phone), parentId, name, space).id;
    }

    public int seedFile(String phone, int parentId, String name, byte[] bytes, int space) throws Exception {
        return add(server.usersByPhone.get(phone), parentId, name, new java.io.ByteArrayInputStream(bytes), space).id;
    }

    /** The names in the user's recycle bin. */
    public List<String> trashedNames(String phone) {
        return trashed(server.usersByPhone.get(phone)).stream().map(e -> e.name).collect(Collectors.toList());
    }
}
