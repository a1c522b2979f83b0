// Stand-in for the app's backend, transfer area (FileService): file/add takes a multipart upload into the user's
// tree in FileStore, with the upload size limit a front proxy (nginx) enforces; file/download is in FileRoutes.
package stubserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

final class TransferRoutes {
    static void register(SpaceServer s) {
        // POST file/add?parent_id=&space_type= with multipart parts "file" and "user_id".
        s.authed("file/add", c -> {
            long limit = Long.parseLong(s.system.config.get("nginxFileMaxSize"));
            byte[] body = c.ex.getRequestBody().readAllBytes();
            if (body.length > limit) {
                SpaceServer.Raw tooLarge = new SpaceServer.Raw("413 Request Entity Too Large".getBytes(), "text/plain");
                tooLarge.status = 413;
                return tooLarge;
            }
            String type = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> query = query(c.ex.getRequestURI().getRawQuery());
            Part file = part(body, type.substring(type.indexOf("boundary=") + 9), "file");
            if (file == null || file.filename == null) throw new SpaceServer.Fail("请选择文件");
            FileStore.Entry e = s.fileStore.add(c.user, num(query, "parent_id"), file.filename,
                    new ByteArrayInputStream(body, file.start, file.end - file.start), num(query, "space_type"));
            // The fields of the app's FileUploadResponseData.
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", e.id);
            m.put("Name", e.name);
            m.put("Hash", e.hash);
            m.put("Size", String.valueOf(e.size));
            return m;
        });
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static int num(Map<String, String> m, String key) {
        String v = m.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** One multipart part: its file name (null for a plain field) and where its bytes lie in the body. */
    static class Part { String filename; int start, end; }

    /** The part named name of a multipart/form-data body, or null. */
    static Part part(byte[] body, String boundary, String name) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0) {
            int headersStart = at + dash.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) return null;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) return null;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                Part p = new Part();
                int f = headers.indexOf("filename=\"");
                if (f >= 0) p.filename = headers.substring(f + 10, headers.indexOf('"', f + 10)).replace("%22", "\"");
                p.start = headersEnd + 4;
                p.end = next;
                return p;
            }
            at = next + 2;
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
