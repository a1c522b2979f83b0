// Stand-in for the app's backend, recycle-bin area (retrofit/ApiService.kt recycle/*, ui/main/mine/recyclebin):
// the bin's list, restore and delete for good over FileStore, and the clean-up after the recycleDeleteTimer days.
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class RecycleRoutes {
    RecycleRoutes(SpaceServer s) {
        FileStore store = s.fileStore;
        s.authed("recycle/list", c -> {
            expire(s, c.user);
            return store.trashed(c.user).stream().map(RecycleRoutes::bean).collect(Collectors.toList());
        });
        s.authed("recycle/recoveryFile", c -> {
            store.restore(c.user, FileRoutes.ids(c, "ids"));
            return null;
        });
        s.authed("recycle/delete", c -> {
            store.purge(c.user, FileRoutes.ids(c, "ids"));
            return null;
        });
        // The Mine tab's count leaves out what the clean-up removes too.
        SpaceServer.Handler count = s.routes.get(SpaceServer.API + "user/recycleAndFileType");
        if (count != null) s.authed("user/recycleAndFileType", c -> {
            expire(s, c.user);
            return count.handle(c);
        });
    }

    /** Deletes for good what has been in the bin longer than the days the app tells the user (recycleDeleteTimer). */
    static void expire(SpaceServer s, SpaceServer.User u) throws Exception {
        long due = System.currentTimeMillis() / 1000 - Long.parseLong(s.system.config.get("recycleDeleteTimer")) * 86400;
        List<Integer> ids = s.fileStore.trashed(u).stream().filter(e -> e.deleted < due).map(e -> e.id).collect(Collectors.toList());
        s.fileStore.purge(u, ids);
    }

    /** The fields of the app's RecyclerBinResponseData. */
    static Map<String, Object> bean(FileStore.Entry e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", e.id);
        m.put("user_id", String.valueOf(e.userId));
        m.put("file_name", e.name);
        m.put("file_type", String.valueOf(FileStore.category(e.appType)));
        m.put("file_size", SpaceServer.sizeStr(e.size));
        m.put("delete_time", String.valueOf(e.deleted));
        return m;
    }
}
