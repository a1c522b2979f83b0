// Stand-in for the app's backend, privacy-space area (retrofit/ApiService.kt hideSpace/*, ui/main/file/privacy):
// the privacy password, its reset by SMS code, the entry's visibility, and the rule that the privacy space
// (files of space 1 in FileStore) answers 1403 until its password was verified in the caller's login.
package stubserver;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class PrivacyRoutes {
    /** The app's code for "enter the privacy password again" (SettingUtil.errorInfo). */
    static final int VERIFY = 1403;
    /** The file routes whose requests may reach into the privacy space. */
    static final List<String> GATED = List.of("file/list", "file/listByType", "folder/create", "folder/update",
            "file/updateName", "file/del", "file/move", "file/download", "file/add");

    final SpaceServer s;
    /** Login tokens whose privacy password was verified (or set, or vouched for by a fingerprint). */
    final Set<String> verified = ConcurrentHashMap.newKeySet();
    /** Login tokens that passed forgetPsw and may set a new privacy password. */
    final Set<String> resets = ConcurrentHashMap.newKeySet();

    PrivacyRoutes(SpaceServer s) {
        this.s = s;
        s.authed("hideSpace/updatePsw", c -> {
            String password = c.str("password");
            if (password.length() < 8) throw new SpaceServer.Fail("隐私密码最少为8位");
            if (!password.equals(c.str("confirm_password"))) throw new SpaceServer.Fail("两次输入的密码不一致");
            if (c.user.hidePasswordHash != null && !resets.remove(token(c))) throw new SpaceServer.Fail("请先验证手机号");
            c.user.hidePasswordHash = SpaceServer.hash(password);
            verified.add(token(c));
            return null;
        });
        s.authed("hideSpace/verifyPsw", c -> {
            if (c.user.hidePasswordHash == null) throw new SpaceServer.Fail("未设置隐私空间密码");
            if (!c.user.hidePasswordHash.equals(SpaceServer.hash(c.str("password")))) throw new SpaceServer.Fail("隐私空间密码错误");
            verified.add(token(c));
            return null;
        });
        // The device checked the fingerprint; the server takes its word for this login.
        s.authed("hideSpace/biologyPsw", c -> {
            if (c.user.hidePasswordHash == null) throw new SpaceServer.Fail("未设置隐私空间密码");
            verified.add(token(c));
            return null;
        });
        s.authed("hideSpace/forgetPsw", c -> {
            s.useSmsCode(c.user.phone, c.str("vcode"));
            resets.add(token(c));
            return null;
        });
        s.authed("hideSpace/setShow", c -> {
            int show = FileRoutes.num(c, "show", -1);
            if (show != 0 && show != 1) throw new SpaceServer.Fail("参数错误");
            c.user.hidespaceShow = show;
            return null;
        });
        for (String path : GATED) {
            SpaceServer.Handler h = s.routes.get(SpaceServer.API + path);
            if (h != null) s.routes.put(SpaceServer.API + path, c -> {
                Integer id = s.tokens.get(token(c));
                if (id != null && !verified.contains(token(c)) && intoPrivacy(c, id))
                    throw new SpaceServer.Fail(VERIFY, "请输入隐私空间密码");
                return h.handle(c);
            });
        }
    }

    static String token(SpaceServer.Call c) {
        return String.valueOf(c.ex.getRequestHeaders().getFirst("Authorization"));
    }

    /** Whether the request names the privacy space, the privacy root (-1) or one of the user's privacy entries. */
    boolean intoPrivacy(SpaceServer.Call c, int userId) throws Exception {
        String space = "";
        List<String> ids = new ArrayList<>();
        if (String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart")) {
            // Uploads carry parent_id and space_type in the query string.
            String query = c.ex.getRequestURI().getQuery();
            for (String p : query == null ? new String[0] : query.split("&")) {
                if (p.startsWith("space_type=")) space = p.substring(11);
                if (p.startsWith("parent_id=")) ids.add(p.substring(10));
            }
        } else {
            space = c.str("space_type");
            for (String key : List.of("id", "parent_id", "target_folder_id")) ids.add(c.str(key));
            JsonElement list = c.body().get("ids");
            if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsString());
        }
        if (space.equals("1")) return true;
        for (String v : ids) {
            if (v.equals("-1")) return true;
            if (!v.matches("\\d+")) continue;
            FileStore.Entry e = s.fileStore.entries.get(Integer.parseInt(v));
            if (e != null && e.userId == userId && e.space == 1) return true;
        }
        return false;
    }
}
