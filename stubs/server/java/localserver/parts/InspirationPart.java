// Part of the local server standing in for the app's HTTPS hosts: what the Inspiration tab calls when it
// opens (api.videoapp.example): the community category tree, whose first category holds the inspiration
// square with its tabs (the shared Works categories), and each user's personalized-recommendation switch;
// the work viewer's calls over the shared Works: a work's detail, likes, downloads, share links, deleting
// one's own work, signed file links, reports (also on api.service.example, where the task results report);
// and the campaign: its detail, its web page and the works published to it.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import localserver.Works;

public class InspirationPart implements LocalServer.Part {

    static final String VIDEOAPP = "https://api.videoapp.example/v1/videoapp";
    /** The inspiration square's category in the shared store (see HomePart's seed). */
    static final String SQUARE = "200";

    /** The campaign the app asks for (its act_slug), and the resource type of a campaign work in its lists. */
    public static final String CAMPAIGN = "2025_tomoviee_shenz_feiyi";
    static final int CAMPAIGN_WORK = 150;
    /** The campaign's name, and its web page (the app's URL_INTANGIBLE) as a campaign page link opens it. */
    static final String CAMPAIGN_NAME = "Lanterns of the old crafts", CAMPAIGN_DESC = "Paint the old crafts anew";
    static final String CAMPAIGN_PAGE = "https://app.movieapp.example/activity-detail/joint-ich-szmg-2025-01/";
    /** A link to the page that the app opens as the campaign's (isActivity=1): its slug and the work type it takes (2 video). */
    static final String CAMPAIGN_LINK = CAMPAIGN_PAGE + "?isActivity=1&shareEnable=1&slug=" + CAMPAIGN + "&uploadType=2";
    static final long DAY = 24 * 3600;

    /** uid -> personalized recommendation status (1 on, 0 off); on until a user turns it off. */
    private final Map<Long, Integer> personalized = new HashMap<>();

    /** One report of a work: who, the reason keys chosen, their own words. */
    public static final class Report {
        public final long uid;
        public final String workId, otherReason;
        public final List<String> reasons;

        Report(long uid, String workId, List<String> reasons, String otherReason) {
            this.uid = uid;
            this.workId = workId;
            this.reasons = reasons;
            this.otherReason = otherReason;
        }
    }

    public final List<Report> reports = new ArrayList<>();
    /** The report reasons by group (attr key -> reason key -> name), as report/config lists them. */
    private final Map<String, Map<String, String>> reasons = new LinkedHashMap<>();
    /** The works published to the campaign, and its time (seconds). */
    public final Set<String> campaignWorks = new LinkedHashSet<>();
    private final long campaignStart = System.currentTimeMillis() / 1000 - DAY, campaignEnd = campaignStart + 60 * DAY;

    @Override
    public void routes(LocalServer server) {
        Works works = server.works();
        server.route("GET", VIDEOAPP + "/crc/category/tree", call -> {
            Works.Category square = works.category(SQUARE);
            List<Object> children = new ArrayList<>();
            if (square != null) children.add(HomePart.category(square, 2));
            Map<String, Object> root = new LinkedHashMap<>();
            root.put("bind_res_type", "1");
            root.put("children", children);
            root.put("has_child", children.isEmpty() ? 0 : 1);
            root.put("id", "1");
            root.put("level", 1);
            root.put("parent_id", "0");
            root.put("slug", "fenribex_app_inspiration");
            root.put("title", "Community");
            root.put("total", children.size());
            root.put("type", 1);
            List<Object> list = new ArrayList<>();
            list.add(root);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.route("GET", VIDEOAPP + "/user_behavior", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("personalized_recommend_status", personalized.getOrDefault(call.user().uid, 1));
            return data;
        });
        server.route("GET", VIDEOAPP + "/crc/resource/info", call -> HomePart.item(server, work(works, call.required("id")), call.userOrNull()));
        server.route("POST", VIDEOAPP + "/crc/assets/likes/action", call -> like(server, call));
        server.route("GET", VIDEOAPP + "/crc/assets/download", call -> {
            Works.Work w = work(works, call.required("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", w.type == Works.AUDIO ? MediaPart.audioUrl("work-" + w.id, 10)
                : w.type == Works.VIDEO ? MediaPart.videoUrl("work-" + w.id, 540, 960, 5) : MediaPart.imageUrl("work-" + w.id, 540, 720));
            return data;
        });
        server.route("POST", VIDEOAPP + "/crc/assets/share", call -> {
            Accounts.User me = call.user();
            Works.Work w = work(works, call.required("res_id"));
            String page = call.param("page");
            String link = page == null || page.isEmpty() ? "https://share.example/?sid=" + w.id : page;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("share_url", link + (link.contains("?") ? "&" : "?") + "from=" + me.uid);
            return data;
        });
        server.route("POST", VIDEOAPP + "/crc/assets/delete", call -> {
            Accounts.User me = call.user();
            Works.Work w = work(works, call.required("crc_id"));
            if (w.authorUid != me.uid) throw new Call.Reply(403, 403, "not your work");
            works.remove(w.id);
            campaignWorks.remove(w.id);
            return "ok";
        });
        server.route("POST", VIDEOAPP + "/ai/file-sign-url", call -> {
            String key = call.required("object_key");
            String name = key.replaceAll("[^A-Za-z0-9_-]", "_");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("file_type", "image");
            data.put("file_id", key);
            data.put("format", "png");
            data.put("sign_url", MediaPart.imageUrl(name, 540, 720));
            return data;
        });
        reason("content_violation", "Content", "porn", "Pornographic or vulgar", "violence", "Violent or gory", "copyright", "Infringes copyright");
        reason("effect_poor", "Effect", "blurry", "Blurry picture", "mismatch", "Does not match the prompt");
        for (String host : new String[] {VIDEOAPP, "https://api.service.example/v1/app"}) {
            server.route("GET", host + "/crc/assets/report/config", call -> reportConfig());
            server.route("POST", host + "/crc/assets/report", call -> report(works, call));
        }
        server.route("GET", VIDEOAPP + "/crc/activity/info", call -> {
            if (!CAMPAIGN.equals(call.required("act_slug"))) throw new Call.Reply(404, 404, "no such activity");
            return campaign(works);
        });
        server.route("POST", VIDEOAPP + "/crc/activity/resource/list", call -> {
            if (!CAMPAIGN.equals(call.required("act_slug"))) throw new Call.Reply(404, 404, "no such activity");
            int page = (int) Math.max(call.longParam("page", 1), 1);
            int size = (int) Math.min(Math.max(call.longParam("page_size", 20), 1), 100);
            List<Works.Work> all = new ArrayList<>();
            for (String id : campaignWorks) if (works.work(id) != null) all.add(0, works.work(id));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Map<String, Object> item = HomePart.item(server, all.get(i), call.userOrNull());
                item.put("type", CAMPAIGN_WORK);
                item.put("slug", CAMPAIGN);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("current_page", page);
            data.put("list", list);
            data.put("per_page", size);
            data.put("total", all.size());
            return data;
        });
        // the campaign's web page: its name, description and works, and the button that publishes a work to it
        server.route("GET", CAMPAIGN_PAGE, call -> {
            StringBuilder page = new StringBuilder("<html><body><h3>").append(CAMPAIGN_NAME).append("</h3><p>").append(CAMPAIGN_DESC)
                .append("</p><p>").append(campaign(works).get("content")).append("</p><ul>");
            for (String id : campaignWorks) if (works.work(id) != null) page.append("<li>").append(works.work(id).title).append("</li>");
            page.append("</ul><button onclick=\"window.external.WSClientFunction(JSON.stringify({action:'goPublish'}))\">")
                .append("Publish a work</button></body></html>");
            return new Call.Raw(page.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        // the campaign's first works, by the first author
        Works.Work first = works.work("1");
        if (first != null) {
            campaignWorks.add(works.publish(first.authorUid, CAMPAIGN, "Lantern night", "paper lanterns over an old town, ink painting", Works.VIDEO).id);
            campaignWorks.add(works.publish(first.authorUid, CAMPAIGN, "Shadow puppets", "a shadow puppet show behind a lit screen", Works.VIDEO).id);
        }
    }

    static Works.Work work(Works works, String id) {
        Works.Work w = works.work(id);
        if (w == null) throw new Call.Reply(404, 404, "no such work");
        return w;
    }

    /** Likes (action 1) or unlikes a work; a new like tells its author, naming the work. */
    static Object like(LocalServer server, Call call) {
        Accounts.User me = call.user();
        Works.Work w = work(server.works(), call.required("crc_id"));
        boolean like = call.longParam("action", 1) == 1;
        boolean isNew = like && !w.likedBy.contains(me.uid);
        server.works().like(w.id, me.uid, like);
        Accounts.User author = server.accounts().byUid(w.authorUid);
        if (isNew && author != null && author.uid != me.uid) {
            server.part(MsgboxPart.class).notify(author, MsgboxPart.LIKES, me, "liked your work", w.id);
        }
        return "ok";
    }

    private void reason(String group, String name, String... keysAndNames) {
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("", name);
        for (int i = 0; i < keysAndNames.length; i += 2) tags.put(keysAndNames[i], keysAndNames[i + 1]);
        reasons.put(group, tags);
    }

    private Map<String, Object> reportConfig() {
        List<Object> attrs = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> group : reasons.entrySet()) {
            List<Object> tags = new ArrayList<>();
            for (Map.Entry<String, String> tag : group.getValue().entrySet()) {
                if (tag.getKey().isEmpty()) continue;
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("attr_key", tag.getKey());
                t.put("name", tag.getValue());
                tags.add(t);
            }
            Map<String, Object> attr = new LinkedHashMap<>();
            attr.put("attr_key", group.getKey());
            attr.put("name", group.getValue().get(""));
            attr.put("tags", tags);
            attrs.add(attr);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attr_list", attrs);
        return data;
    }

    /** A report of a work: at least one reason, each one of report/config's. */
    private Object report(Works works, Call call) {
        Accounts.User me = call.user();
        Works.Work w = work(works, call.required("crc_id"));
        List<String> keys = new ArrayList<>();
        JsonElement given = call.json().get("reason_key_list");
        if (given != null && given.isJsonArray()) for (JsonElement e : given.getAsJsonArray()) keys.add(e.getAsString());
        if (keys.isEmpty()) throw new Call.Reply(400, 400, "reason_key_list is required");
        for (String key : keys) {
            boolean known = false;
            for (Map<String, String> tags : reasons.values()) known |= !key.isEmpty() && tags.containsKey(key);
            if (!known) throw new Call.Reply(400, 400, "unknown reason " + key);
        }
        synchronized (reports) {
            reports.add(new Report(me.uid, w.id, keys, call.param("other_reason")));
        }
        return "ok";
    }

    private Map<String, Object> campaign(Works works) {
        long now = System.currentTimeMillis() / 1000;
        int count = 0;
        for (String id : campaignWorks) if (works.work(id) != null) count++;
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("award_list", "");
        ext.put("more_rule_info", CAMPAIGN_LINK);
        ext.put("questionnaire", "");
        ext.put("social_group_qrcode", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", count + " works");
        data.put("desc", CAMPAIGN_DESC);
        data.put("dynamic_thumbs", "");
        data.put("end_time", campaignEnd);
        data.put("ext_data", ext);
        data.put("id", "1");
        data.put("name", CAMPAIGN_NAME);
        data.put("product_line", 1);
        data.put("show_status", now < campaignStart ? "NOT_STARTED" : now < campaignEnd ? "IN_PROCESS" : "ENDED");
        data.put("slug", CAMPAIGN);
        data.put("start_time", campaignStart);
        data.put("status", 1);
        data.put("thumbs", MediaPart.imageUrl("campaign", 513, 684));
        return data;
    }
}
