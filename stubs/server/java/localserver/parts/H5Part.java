// Part of the local server standing in for the app's HTTPS hosts: web campaigns (api.videoapp.example):
// the login link that carries the app's session into a campaign page, and the works submitted to a campaign.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class H5Part implements LocalServer.Part {

    /** One work submitted to a campaign. */
    public static final class Entry {
        public final String taskId;
        public final long uid;
        public final String slug;
        public final String title;
        public final String description;
        public final String assetId;
        public final String coverAssetId;

        Entry(String taskId, long uid, String slug, String title, String description, String assetId, String coverAssetId) {
            this.taskId = taskId;
            this.uid = uid;
            this.slug = slug;
            this.title = title;
            this.description = description;
            this.assetId = assetId;
            this.coverAssetId = coverAssetId;
        }
    }

    /** login ticket -> uid */
    private final Map<String, Long> tickets = new HashMap<>();
    private final List<Entry> entries = new ArrayList<>();

    public synchronized List<Entry> entries() {
        return new ArrayList<>(entries);
    }

    public synchronized Long ticketUser(String ticket) {
        return tickets.get(ticket);
    }

    @Override
    public void routes(LocalServer server) {
        server.route("GET", "https://api.videoapp.example/v3/user/login-url", call -> {
            Accounts.User user = call.user();
            String redirect = call.required("redirect");
            String ticket = UUID.randomUUID().toString();
            synchronized (this) {
                tickets.put(ticket, user.uid);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("login_url", redirect + (redirect.contains("?") ? "&" : "?") + "ticket=" + ticket
                    + "&domain_type=" + call.required("domain_type"));
            return data;
        });
        server.route("POST", "https://api.videoapp.example/v1/videoapp/crc/activity/public", call -> {
            Accounts.User user = call.user();
            JsonObject body = call.json();
            String slug = text(body, "act_slug");
            String title = text(body, "title");
            String assetId = text(body, "asset_id");
            if (slug.isEmpty()) throw new Call.Reply(400, 400, "act_slug is required");
            if (title.trim().isEmpty()) throw new Call.Reply(400, 400, "title is required");
            if (assetId.isEmpty()) throw new Call.Reply(400, 400, "asset_id is required");
            String cover = text(body, "cover_asset_id");
            Entry entry = new Entry(UUID.randomUUID().toString(), user.uid, slug, title, text(body, "description"),
                    assetId, cover.isEmpty() ? null : cover);
            synchronized (this) {
                entries.add(entry);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("task_id", entry.taskId);
            return data;
        });
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
