// Stand-ins for the outside services of the 小墨 assistant (not served here): DeepSeek's chat completions
// (ai/deepseek, under /deepseek/) and Baidu's speech token and synthesis (ai/tts, under /baidu/), in their reply shapes.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Chat: answers the last user message, counting the user turns of the history it is sent; a history longer than
 * the stand-in model's 4K context (one token per character here) is refused with 400, as DeepSeek does. Speech: a token for
 * any client id and secret; synthesis with a token it issued gives a WAV tone of 0.1 s per character
 * (aue 6 only); anything else is Baidu's JSON error.
 */
final class AiRoutes {
    static final int CONTEXT_TOKENS = 4096;
    static final int RATE = 8000;

    static void register(SpaceServer s) {
        Set<String> ttsTokens = ConcurrentHashMap.newKeySet();
        s.routes.put("/deepseek/v1/chat/completions", c -> chat(s, c));
        s.routes.put("/baidu/oauth/2.0/token", c -> {
            Map<String, String> f = form(c);
            if (!"client_credentials".equals(f.get("grant_type")) || f.getOrDefault("client_id", "").isEmpty()
                    || f.getOrDefault("client_secret", "").isEmpty())
                return json(s, 401, Map.of("error", "invalid_client", "error_description", "unknown client id"));
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            ttsTokens.add(token);
            return json(s, 200, Map.of("access_token", token, "expires_in", 2592000));
        });
        s.routes.put("/baidu/text2audio", c -> {
            Map<String, String> f = form(c);
            if (!ttsTokens.contains(f.get("tok"))) return json(s, 200, Map.of("err_no", 502, "err_msg", "access token invalid or no longer valid"));
            String text = f.getOrDefault("tex", "");
            if (text.isEmpty() || !"6".equals(f.get("aue"))) return json(s, 200, Map.of("err_no", 501, "err_msg", "Incorrect parameters"));
            return new SpaceServer.Raw(wav(text.length() * RATE / 10), "audio/wav");
        });
    }

    static Object chat(SpaceServer s, SpaceServer.Call c) throws IOException {
        String auth = String.valueOf(c.ex.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith("Bearer ") || auth.length() == 7)
            return error(s, 401, "Authentication Fails (no such user)", "authentication_error");
        JsonObject body = c.body();
        String last = null;
        int turns = 0, tokens = 0;
        for (JsonElement e : body.has("messages") ? body.getAsJsonArray("messages") : new com.google.gson.JsonArray()) {
            String content = e.getAsJsonObject().get("content").getAsString();
            tokens += content.length();
            if (e.getAsJsonObject().get("role").getAsString().equals("user")) { turns++; last = content; }
        }
        if (last == null) return error(s, 400, "messages must contain a user message", "invalid_request_error");
        if (tokens > CONTEXT_TOKENS)
            return error(s, 400, "This model's maximum context length is " + CONTEXT_TOKENS + " tokens. However, you requested " + tokens + " tokens.", "invalid_request_error");
        String reply = "你的第" + turns + "条消息：「" + last + "」，我收到了。";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", UUID.randomUUID().toString());
        m.put("object", "chat.completion");
        m.put("created", System.currentTimeMillis() / 1000);
        m.put("model", body.has("model") ? body.get("model").getAsString() : "deepseek-chat");
        m.put("choices", List.of(Map.of("index", 0, "message", Map.of("role", "assistant", "content", reply), "finish_reason", "stop")));
        m.put("usage", Map.of("prompt_tokens", tokens, "completion_tokens", reply.length(), "total_tokens", tokens + reply.length()));
        return json(s, 200, m);
    }

    static SpaceServer.Raw error(SpaceServer s, int status, String message, String type) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", message);
        e.put("type", type);
        return json(s, status, Map.of("error", e));
    }

    static SpaceServer.Raw json(SpaceServer s, int status, Object o) {
        SpaceServer.Raw r = new SpaceServer.Raw(s.gson.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json");
        r.status = status;
        return r;
    }

    static Map<String, String> form(SpaceServer.Call c) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(c.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    /** 16-bit mono PCM at 8 kHz: a quiet 440 Hz tone of [samples] samples. */
    static byte[] wav(int samples) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (3000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        return b.array();
    }
}
