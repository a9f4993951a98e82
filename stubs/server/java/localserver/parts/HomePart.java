// Part of the local server standing in for the app's HTTPS hosts: what the Home tab calls when it opens
// (api.service.example crc endpoints): the category tree, the resource lists of a category, the banners
// and the likes of works, over the shared Works store; and the home banner config. The tree and the lists
// are served on api.example too, where the creative-effect screen asks for its templates.
package localserver.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import localserver.Works;

public class HomePart implements LocalServer.Part {

    static final String CRC = "https://api.service.example/v1/app/crc";

    @Override
    public void routes(LocalServer server) {
        Works works = server.works();
        seed(server);
        LocalServer.Handler tree = call -> {
            String root = call.query("root_node");
            List<Object> list = new ArrayList<>();
            if (root == null || root.equals("0") || works.category(root) == null) {
                for (Works.Category c : works.roots()) list.add(category(c, 1));
            } else {
                for (Works.Category c : works.category(root).children) list.add(category(c, 2));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        };
        LocalServer.Handler resources = call -> {
            int page = (int) Math.max(call.longParam("page", 1), 1);
            int size = (int) Math.min(Math.max(call.longParam("page_size", 20), 1), 100);
            Accounts.User me = call.userOrNull();
            List<Works.Work> all = works.inCategory(call.param("category_id"));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(item(server, all.get(i), me));
            }
            Map<String, Object> paginate = new LinkedHashMap<>();
            paginate.put("current_page", page);
            paginate.put("has_more", page * size < all.size());
            paginate.put("per_page", size);
            paginate.put("total", all.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("algorithm", "latest");
            data.put("current_page", page);
            data.put("list", list);
            data.put("per_page", size);
            data.put("total", all.size());
            data.put("paginate", paginate);
            return data;
        };
        for (String crc : new String[] {CRC, "https://api.example/v1/app/crc"}) {
            server.route("GET", crc + "/category/tree", tree);
            server.route("POST", crc + "/resource/list", resources);
        }
        // the community's work list is the same list (InspirationApi)
        server.route("POST", InspirationPart.VIDEOAPP + "/crc/resource/list", resources);
        // Home's operation item (its buttons make the same as the newest AI-effect works); the feed's campaign card comes
        // from the campaign's detail (InspirationPart)
        server.route("GET", CRC + "/banner_list", call -> {
            List<Object> list = new ArrayList<>();
            List<Works.Work> effects = works.inCategory("100");
            if (!effects.isEmpty()) {
                List<String> images = new ArrayList<>();
                List<Object> buttons = new ArrayList<>();
                for (Works.Work w : effects.subList(0, Math.min(2, effects.size()))) {
                    images.add(MediaPart.imageUrl("work-" + w.id, 540, 960));
                    Map<String, Object> button = new LinkedHashMap<>();
                    button.put("id", w.id);
                    button.put("title", "Make the same " + w.title);
                    buttons.add(button);
                }
                Map<String, Object> extend = new LinkedHashMap<>();
                extend.put("ext_buttons", buttons);
                extend.put("use_scene", "home_effect_list");
                list.add(banner(1, "home_operate", "New effects", String.join(",", images), "fenribex://home", extend));
            }
            return list;
        });
        server.route("POST", CRC + "/assets/likes/action", call -> InspirationPart.like(server, call));
    }

    private static Map<String, Object> banner(long id, String slug, String name, String img, String jump, Map<String, Object> extend) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("slug", slug);
        banner.put("id", id);
        banner.put("name", name);
        banner.put("desc", "");
        banner.put("img", img);
        banner.put("jump_type", 1);
        banner.put("jump_content", jump);
        // the app reads extend as a JSON text
        banner.put("extend", Call.GSON.toJson(extend));
        return banner;
    }

    /** The first content: two category trees and a few works by a first author, the AI effects' made by their effect. */
    private static void seed(LocalServer server) {
        Works works = server.works();
        Accounts.User author = server.accounts().create();
        author.nickname = "Studio";
        author.avatar = MediaPart.imageUrl("avatar-studio", 128, 128);
        works.addCategory("100", "fenribex_app_effects", "AI effects", null, Works.VIDEO);
        works.addCategory("101", "fenribex_app_effects_hot", "Hot", "100", Works.VIDEO);
        works.addCategory("102", "fenribex_app_effects_portrait", "Portrait", "100", Works.VIDEO);
        works.addCategory("200", "fenribex_app_inspiration_inspiration", "Inspiration", null, Works.IMAGE);
        works.addCategory("201", "fenribex_app_inspiration_inspiration_all_tuijian", "Recommended", "200", Works.IMAGE);
        works.addCategory("202", "fenribex_app_inspiration_inspiration_all_trending", "Trending", "200", Works.IMAGE);
        String[][] seed = {
            {"101", "Fireworks", "night sky fireworks over a lake", "2"},
            {"101", "Snowfall", "slow snow falling on a quiet street", "2"},
            {"102", "Smile", "portrait smiling softly", "2"},
            {"201", "Red fox", "a red fox in an autumn forest, watercolor", "1"},
            {"201", "City at dawn", "a city skyline at dawn, photo", "1"},
            {"202", "Robot cat", "a small robot cat, 3d render", "1"},
        };
        for (String[] s : seed) {
            Works.Work w = works.publish(author.uid, s[0], s[1], s[2], Integer.parseInt(s[3]));
            if (!"100".equals(works.category(s[0]).parentId)) continue;
            Map<String, Object> effect = EffectPart.generation(w);
            w.algCode = (String) effect.get("alg_code");
            w.params = Call.GSON.toJson(effect.get("params"));
        }
    }

    static Map<String, Object> category(Works.Category c, int level) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bind_res_type", String.valueOf(c.type));
        List<Object> children = new ArrayList<>();
        for (Works.Category child : c.children) children.add(category(child, level + 1));
        m.put("children", children);
        m.put("cover_url", MediaPart.imageUrl("category-" + c.id, 256, 256));
        m.put("description", c.title);
        m.put("has_child", c.children.isEmpty() ? 0 : 1);
        m.put("id", c.id);
        m.put("level", level);
        m.put("list_order", Integer.parseInt(c.id) % 100);
        m.put("parent_id", c.parentId == null ? "0" : c.parentId);
        m.put("show_country", "");
        m.put("slug", c.slug);
        m.put("title", c.title);
        m.put("total", c.children.size());
        m.put("type", c.type);
        return m;
    }

    /** A work as the app's list item (WorkItem). */
    static Map<String, Object> item(LocalServer server, Works.Work w, Accounts.User me) {
        Accounts.User author = server.accounts().byUid(w.authorUid);
        Map<String, Object> authorExtra = new LinkedHashMap<>();
        authorExtra.put("avatar", author == null ? "" : author.avatar);
        authorExtra.put("nick_name", author == null ? "" : author.nickname);
        authorExtra.put("wsid", w.authorUid);
        authorExtra.put("follow_status", server.part(ProfilePart.class).followStatus(me, w.authorUid));
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("is_liked", me != null && w.likedBy.contains(me.uid));
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("liked_count", w.likedBy.size());
        extra.put("used_count", w.usedCount);
        String thumb = MediaPart.imageUrl("work-" + w.id, 540, 720);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w.id);
        m.put("title", w.title);
        m.put("description", w.prompt);
        m.put("type", w.type);
        // the app reads the file type as 1 video, 2 audio, 3 image
        m.put("out_file_type", w.type == Works.IMAGE ? 3 : w.type == Works.VIDEO ? 1 : 2);
        m.put("thumbnail_url", thumb);
        // a video work's preview is its video, as /crc/assets/download serves it
        m.put("preview_url", w.type == Works.AUDIO ? MediaPart.audioUrl("work-" + w.id, 10)
            : w.type == Works.VIDEO ? MediaPart.videoUrl("work-" + w.id, 540, 960, 5) : thumb);
        // an audio work's audio, which its viewer page plays
        if (w.type == Works.AUDIO) m.put("audio_url", MediaPart.audioUrl("work-" + w.id, 10));
        m.put("user_publish_time", w.publishTime);
        m.put("author_extra", authorExtra);
        m.put("behavior_stat", stat);
        m.put("behavior_extra", extra);
        m.put("status", w.status);
        m.put("aigc_config", w.aigcConfig());
        return m;
    }

    @Override
    public String config(String key, String module, String lang) {
        if (!"rm_app_home_banner".equals(key)) return null;
        // each banner stays up for duration ms (the app's loop time) before the next
        return "[{\"id\":\"b1\",\"imageUrl\":\"" + MediaPart.imageUrl("home-banner-1", 750, 300)
            + "\",\"targetUrl\":\"fenribex://home\",\"internal\":true,\"minimumVersion\":\"1.0.0\",\"duration\":3000,"
            + "\"titleI18n\":{\"en_US\":\"Create with AI\",\"zh_CN\":\"AI 创作\"},"
            + "\"descI18n\":{\"en_US\":\"Pictures, videos, music\",\"zh_CN\":\"图片、视频、音乐\"},\"extend\":null},"
            + "{\"id\":\"b2\",\"imageUrl\":\"" + MediaPart.imageUrl("home-banner-2", 750, 300)
            + "\",\"targetUrl\":\"fenribex://home_inspiration\",\"internal\":true,\"minimumVersion\":\"1.0.0\",\"duration\":3000,"
            + "\"titleI18n\":{\"en_US\":\"See what others made\",\"zh_CN\":\"看看大家的作品\"},"
            + "\"descI18n\":{\"en_US\":\"The community's newest works\",\"zh_CN\":\"社区最新作品\"},\"extend\":null},"
            // the campaign's web page, opened in the app's web view
            + "{\"id\":\"b3\",\"imageUrl\":\"" + MediaPart.imageUrl("campaign", 750, 300) + "\",\"targetUrl\":\"" + InspirationPart.CAMPAIGN_LINK + "\",\"internal\":true,\"minimumVersion\":\"1.0.0\","
            + "\"duration\":3000,\"titleI18n\":{\"en_US\":\"" + InspirationPart.CAMPAIGN_NAME + "\",\"zh_CN\":\"" + InspirationPart.CAMPAIGN_NAME + "\"},"
            + "\"descI18n\":{\"en_US\":\"" + InspirationPart.CAMPAIGN_DESC + "\",\"zh_CN\":\"" + InspirationPart.CAMPAIGN_DESC + "\"},\"extend\":null}]";
    }
}
