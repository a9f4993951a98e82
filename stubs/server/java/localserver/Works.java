// Part of the local server standing in for the app's HTTPS hosts: the community's categories and
// published works with their likes, shared by the parts that list, like or publish them.
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.parts.VideoPart;

public final class Works {

    /** Resource types as the app reads them: 1 image, 2 video, 3 audio. */
    public static final int IMAGE = 1, VIDEO = 2, AUDIO = 3;

    public static final class Category {
        public final String id, slug, title, parentId;
        public final int type;
        public final List<Category> children = new ArrayList<>();

        Category(String id, String slug, String title, String parentId, int type) {
            this.id = id;
            this.slug = slug;
            this.title = title;
            this.parentId = parentId;
            this.type = type;
        }
    }

    public static final class Work {
        public final String id;
        public final long authorUid;
        public final String categoryId, title, prompt;
        public final int type;
        public final long publishTime;
        public final Set<Long> likedBy = new LinkedHashSet<>();
        public int usedCount;
        /** Its review as the app reads it: 1 under review, 2 review failed, 0 passed; published works are public at once. */
        public int status;
        /** The generation the work came from: its alg_code and its request (params JSON), a published task's or a seeded
         * effect's (EffectPart); null for the other seeded works. */
        public String algCode, params;

        Work(String id, long authorUid, String categoryId, String title, String prompt, int type) {
            this.id = id;
            this.authorUid = authorUid;
            this.categoryId = categoryId;
            this.title = title;
            this.prompt = prompt;
            this.type = type;
            this.publishTime = System.currentTimeMillis() / 1000;
        }

        /** How the work was made, as "make same" reads it: its generation, else (the other seeded works) the generation of its type with its prompt. */
        public List<Map<String, Object>> aigcConfig() {
            Map<String, Object> config = new LinkedHashMap<>();
            if (algCode != null) {
                config.put("alg_code", algCode);
                config.put("params", JsonParser.parseString(params));
                config.put("step", 1);
                return Collections.singletonList(config);
            }
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("prompt", prompt);
            params.put("ratio", type == IMAGE ? "3:4" : "9:16");
            params.put("qty", 1);
            if (type == VIDEO) {
                // made with the free video model (VideoPart's model lists), named by its version and mark
                JsonObject model = JsonParser.parseString(new VideoPart().config("rm_video_model_ver", "", "")).getAsJsonArray().get(0).getAsJsonObject();
                params.put("duration", 5);
                params.put("resolution", "720p");
                params.put("model_ver", model.get("version").getAsString());
                params.put("ai_model_mark", model.get("mark").getAsString());
            }
            config.put("alg_code", type == IMAGE ? "text_to_image" : type == VIDEO ? "text_to_video" : "text_to_music");
            config.put("params", params);
            config.put("step", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(config);
            return list;
        }
    }

    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final List<Category> roots = new ArrayList<>();
    private final Map<String, Work> works = new LinkedHashMap<>();
    private int nextWork = 1;

    public Category addCategory(String id, String slug, String title, String parentId, int type) {
        Category c = new Category(id, slug, title, parentId, type);
        categories.put(id, c);
        if (parentId == null) roots.add(c); else categories.get(parentId).children.add(c);
        return c;
    }

    public Category category(String id) {
        return categories.get(id);
    }

    public List<Category> roots() {
        return roots;
    }

    public Work publish(long authorUid, String categoryId, String title, String prompt, int type) {
        Work w = new Work(String.valueOf(nextWork++), authorUid, categoryId, title, prompt, type);
        works.put(w.id, w);
        return w;
    }

    public Work work(String id) {
        return works.get(id);
    }

    public void remove(String id) {
        works.remove(id);
    }

    /** Works of a category and of its sub-categories, newest first. */
    public List<Work> inCategory(String categoryId) {
        Set<String> ids = new LinkedHashSet<>();
        collect(categories.get(categoryId), ids);
        List<Work> list = new ArrayList<>();
        for (Work w : works.values()) {
            if (categoryId == null || categoryId.isEmpty() || ids.contains(w.categoryId)) list.add(0, w);
        }
        return list;
    }

    private void collect(Category c, Set<String> ids) {
        if (c == null) return;
        ids.add(c.id);
        for (Category child : c.children) collect(child, ids);
    }

    public List<Work> byAuthor(long uid) {
        List<Work> list = new ArrayList<>();
        for (Work w : works.values()) if (w.authorUid == uid) list.add(0, w);
        return list;
    }

    /** Likes (true) or unlikes (false) a work for a user; false when the work does not exist. */
    public boolean like(String id, long uid, boolean like) {
        Work w = works.get(id);
        if (w == null) return false;
        if (like) w.likedBy.add(uid); else w.likedBy.remove(uid);
        return true;
    }
}
