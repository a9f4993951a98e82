// Part of the local server standing in for the app's HTTPS hosts: the creative guide's chat
// (api.service.example/v1/app/ai/chat/session/..., chat/abort; api.example/v1/app/ai/chat/completion): a user's
// chat sessions per page, their messages, and replies streamed as server-sent events. The reply is a plain
// stand-in made from the prompt (no model runs).
package localserver.parts;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class CreativeGuidePart implements LocalServer.Part {

    static final String CHAT = "https://api.service.example/v1/app/ai/chat";

    static final class Session {
        final String id;
        final long uid;
        final String pageCode;
        final long createdAt;
        final List<Map<String, Object>> messages = new ArrayList<>();

        Session(String id, long uid, String pageCode, long createdAt) {
            this.id = id;
            this.uid = uid;
            this.pageCode = pageCode;
            this.createdAt = createdAt;
        }
    }

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private long lastCreated;

    /** Opens a session for uid on pageCode; each one is created later than the one before (the list's cursor). */
    private Session open(long uid, String pageCode) {
        lastCreated = Math.max(System.currentTimeMillis(), lastCreated + 1);
        Session s = new Session("cs" + (sessions.size() + 1), uid, pageCode, lastCreated);
        sessions.put(s.id, s);
        return s;
    }

    /** A past session of user on pageCode holding prompt and its reply. */
    public void add(Accounts.User user, String pageCode, String prompt) {
        Session s = open(user.uid, pageCode);
        s.messages.add(message(s, "user", prompt));
        s.messages.add(message(s, "assistant", reply(prompt)));
    }

    private final Gson gson = new Gson();

    /** The reply to a prompt: its words as the scenes of a short script. */
    static String reply(String prompt) {
        StringBuilder script = new StringBuilder();
        String[] words = prompt.trim().split("\\s+");
        for (int i = 0; i < words.length; i++) script.append("Scene ").append(i + 1).append(": ").append(words[i]).append("\n");
        return script.toString().trim();
    }

    private static Map<String, Object> message(Session s, String role, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chat_message_id", s.id + "-" + (s.messages.size() + 1));
        m.put("chat_session_id", s.id);
        m.put("role", role);
        m.put("content", content);
        m.put("status", 3);
        return m;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", CHAT + "/session/create", call -> {
            Session s = open(call.user().uid, call.param("page_code"));
            return Collections.singletonMap("chat_session_id", s.id);
        });
        server.route("POST", CHAT + "/session/list", call -> {
            long uid = call.user().uid;
            String page = call.param("page_code");
            // the sessions created before the cursor (a time in ms), newest first, page_size at a time
            long cursor = call.longParam("cursor_id", System.currentTimeMillis());
            int size = (int) Math.max(call.longParam("page_size", 5), 1);
            List<Session> older = new ArrayList<>();
            for (Session s : sessions.values()) {
                if (s.uid != uid || !String.valueOf(page).equals(s.pageCode) || s.messages.isEmpty()) continue;
                if (s.createdAt < cursor) older.add(0, s);
            }
            List<Object> list = new ArrayList<>();
            for (Session s : older.subList(0, Math.min(size, older.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("chat_session_id", s.id);
                m.put("message_list", s.messages);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // no next cursor (0) once the oldest session is listed
            data.put("next_cursor_id", older.size() > size ? older.get(size - 1).createdAt : 0);
            data.put("session_list", list);
            return data;
        });
        server.route("POST", CHAT + "/abort", call -> Collections.emptyMap());
        server.route("POST", "https://api.example/v1/app/ai/chat/completion", call -> {
            long uid = call.user().uid;
            String prompt = call.param("prompt");
            if (prompt == null || prompt.trim().isEmpty()) throw new Call.Reply(400, 400, "empty prompt");
            Session s = sessions.get(call.param("chat_session_id"));
            if (s == null || s.uid != uid) throw new Call.Reply(404, 404, "no such session");
            String answer = reply(prompt);
            s.messages.add(message(s, "user", prompt));
            s.messages.add(message(s, "assistant", answer));
            StringBuilder events = new StringBuilder();
            String[] lines = answer.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // The app turns an escaped "\\n" in the streamed text into a line break.
                Map<String, Object> chunk = Collections.singletonMap("content", lines[i] + (i < lines.length - 1 ? "\\n" : ""));
                Map<String, Object> data = Collections.singletonMap("result", Collections.singletonList(chunk));
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("code", 0);
                event.put("msg", "success");
                event.put("data", data);
                events.append("data: ").append(gson.toJson(event)).append("\n\n");
            }
            return new Call.Raw(events.toString().getBytes(StandardCharsets.UTF_8), "text/event-stream");
        });
    }
}
