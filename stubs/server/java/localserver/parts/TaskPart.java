// Part of the local server standing in for the app's HTTPS hosts: the generation tasks of api.app.example
// that the Tasks tab and the main screen's polling read: each user's tasks, which run for their time and
// finish (status 0 queued, 2 running, 3 done, 5 cancelled). The create endpoints of each part add tasks here.
// A finished task lists one task info per result ("<task id>_<index>", the file id the cloud drive knows it by), which
// the user may star, like, dislike or delete
// (task/result/interact; starred ones are the collections, is_star=1; a task whose results are all deleted leaves the
// user's list), give feedback on or report, download (without
// the watermark for a VIP), share (a share id that task/share/{id}/info answers), regenerate (a new task of the same
// kind), upscale (a video: ai/video-super-resolution) or publish (ai/publish: a work of the shared Works).
// A task's works are its steps {step, alg_code, params}; a task made in idle mode ("idle": 2) has execution type 2,
// and a cancelled task leaves the user's list. A user has at most 5 tasks queued or running at once (a member 10);
// creating one more is refused with the queue-full code.
package localserver.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import localserver.Works;
import shadows.ShadowCydalinDriveApi;

public class TaskPart implements LocalServer.Part {

    public static final class Task {
        public final String id;
        public final long uid;
        public final int category;
        public final String taskType, prompt, params;
        public final int points;
        public final long createdAt, runsMillis;
        public boolean cancelled;
        /** What the finished task made (file URLs), filled by the creating part. */
        public final List<String> results = new ArrayList<>();
        /** Indexes of the results the user starred (the collections), and of those the user deleted. */
        public final Set<Integer> starred = new HashSet<>(), deleted = new HashSet<>();
        /** Result index -> reaction (1 like, 2 dislike) and -> publish time (seconds). */
        public final Map<Integer, Integer> reactions = new HashMap<>();
        public final Map<Integer, Long> published = new HashMap<>();
        /** The feedback and reports sent on its results (the request bodies). */
        public final List<String> feedback = new ArrayList<>(), reports = new ArrayList<>();
        /** The task an upscale was made from (its steps come first), or null. */
        public Task parent;

        Task(String id, long uid, int category, String taskType, String prompt, String params, int points, long runsMillis) {
            this.id = id;
            this.uid = uid;
            this.category = category;
            this.taskType = taskType;
            this.prompt = prompt;
            this.params = params;
            this.points = points;
            this.runsMillis = runsMillis;
            this.createdAt = System.currentTimeMillis();
        }

        public int status() {
            if (cancelled) return 5;
            long age = System.currentTimeMillis() - createdAt;
            return age < runsMillis / 4 ? 0 : age < runsMillis ? 2 : 3;
        }
    }

    static final String APP = "https://api.app.example/v1/app";

    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /** share id -> {task id, result index} */
    private final Map<String, String[]> shares = new HashMap<>();
    private int next = 1;

    /** Tasks a user may have queued or running at once: 5, or 10 for a member (the app reads 745601 as 5, 745602 as 10). */
    static final int QUEUE = 5, MEMBER_QUEUE = 10;

    /** Starts a task for user that finishes after runsMillis (the caller has taken its credits, given back when the queue is full). */
    public Task add(Accounts.User user, int category, String taskType, String prompt, String params, int points, long runsMillis) {
        int running = 0;
        for (Task t : tasks(user)) if (t.status() == 0 || t.status() == 2) running++;
        if (running >= (user.isVip() ? MEMBER_QUEUE : QUEUE)) {
            user.giveCredits += points;
            throw new Call.Reply(400, user.isVip() ? 745602 : 745601, "the task queue is full");
        }
        Task task = new Task("t" + next++, user.uid, category, taskType, prompt, params, points, runsMillis);
        tasks.put(task.id, task);
        user.tasksCreated++;
        return task;
    }

    public Task task(String id) {
        return tasks.get(id);
    }

    /** The user's tasks, oldest first. */
    public List<Task> tasks(Accounts.User user) {
        List<Task> mine = new ArrayList<>();
        for (Task t : tasks.values()) if (t.uid == user.uid) mine.add(t);
        return mine;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("GET", "https://api.app.example/v1/app/task", call -> {
            Accounts.User user = call.user();
            int page = (int) Math.max(call.longParam("page", 1), 1);
            int size = (int) Math.min(Math.max(call.longParam("page_size", 20), 1), 100);
            String status = call.query("task_status");
            List<String> statuses = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
            String category = call.query("category");
            boolean stars = "1".equals(call.query("is_star"));
            List<Task> mine = new ArrayList<>();
            for (Task t : tasks(user)) {
                if (statuses != null && !statuses.contains(String.valueOf(t.status()))) continue;
                if (category != null && !category.equals(String.valueOf(t.category))) continue;
                if (stars && t.starred.isEmpty()) continue;
                if (t.cancelled || !t.results.isEmpty() && t.deleted.size() == t.results.size()) continue;
                mine.add(0, t);
            }
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) list.add(entity(mine.get(i), stars));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", mine.size());
            data.put("list", list);
            return data;
        });
        server.route("GET", "https://api.app.example/v1/app/task/{task_id}", call -> entity(owned(call)));
        server.route("POST", "https://api.app.example/v1/app/task/{task_id}/cancel", call -> {
            Task task = owned(call);
            if (task.status() == 3) throw new Call.Reply(400, 745603, "task already finished");
            if (!task.cancelled) {
                task.cancelled = true;
                call.user().giveCredits += task.points;
            }
            return entity(task);
        });
        server.route("POST", "https://api.app.example/v1/app/task/result/interact", call -> {
            String interact = call.json().get("interact").getAsString();
            for (JsonElement e : call.json().getAsJsonArray("task_infos")) {
                Task task = tasks.get(e.getAsJsonObject().get("task_id").getAsString());
                if (task == null || task.uid != call.user().uid) throw new Call.Reply(404, 745502, "no such task");
                String[] info = e.getAsJsonObject().get("task_info_id").getAsString().split("_");
                int index = Integer.parseInt(info[info.length - 1]);
                if (interact.equals("star")) task.starred.add(index);
                else if (interact.equals("unstar")) task.starred.remove(index);
                else if (interact.equals("like") || interact.equals("dislike")) task.reactions.put(index, interact.equals("like") ? 1 : 2);
                else if (interact.equals("cancel_like") || interact.equals("cancel_dislike")) task.reactions.remove(index);
                else if (interact.equals("delete")) {
                    task.deleted.add(index);
                    task.starred.remove(index);
                }
                else throw new Call.Reply(400, 400, interact + " is not served");
            }
            return new LinkedHashMap<>();
        });
        server.route("POST", APP + "/task/{task_id}/feedback", call -> {
            Task task = owned(call);
            index(task, call.required("task_info_id"));
            call.required("feedback_type");
            task.feedback.add(call.json().toString());
            return new LinkedHashMap<>();
        });
        server.route("POST", APP + "/task/report", call -> {
            Task task = tasks.get(call.required("task_id"));
            if (task == null) throw new Call.Reply(404, 745502, "no such task");
            index(task, call.required("task_info_id"));
            task.reports.add(call.json().toString());
            return new LinkedHashMap<>();
        });
        server.route("POST", APP + "/task/{task_id}/download", call -> {
            Task task = owned(call);
            String url = task.results.get(index(task, call.required("task_info_id")));
            boolean clean = "true".equals(call.param("no_watermark")) && call.user().isVip();
            return Collections.singletonMap("download_url", clean ? url : url + "&watermark=1");
        });
        server.route("POST", APP + "/task/{task_id}/share", call -> {
            Task task = owned(call);
            int index = index(task, call.required("task_info_id"));
            String id = "s" + (shares.size() + 1);
            shares.put(id, new String[] {task.id, String.valueOf(index)});
            return Collections.singletonMap("share_url", "fenribex://task?id=" + id);
        });
        server.route("GET", APP + "/task/share/{share_id}/info", call -> {
            String[] share = shares.get(call.pathParam("share_id"));
            if (share == null) throw new Call.Reply(404, 745502, "no such share");
            Task task = tasks.get(share[0]);
            Map<String, Object> info = null;
            for (Map<String, Object> i : infos(task, false)) if (i.get("task_info_id").equals(task.id + "_" + share[1])) info = i;
            if (info == null) throw new Call.Reply(404, 745502, "no such share");
            @SuppressWarnings("unchecked")
            Map<String, Object> asset = new LinkedHashMap<>((Map<String, Object>) info.get("asset_info"));
            asset.put("video_preview_url", asset.get("media_type").equals("video") ? asset.get("download_url") : "");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("prompt", task.prompt);
            m.put("params", task.params);
            m.put("task_type", task.taskType);
            m.put("category", String.valueOf(task.category));
            m.put("share_region", "CN");
            m.put("share_info", asset);
            m.put("works", works(task));
            return m;
        });
        server.route("POST", APP + "/task/{task_id}/regenerate", call -> {
            Task task = owned(call);
            if (!call.user().spend(task.points)) throw new Call.Reply(400, PhotoPart.NOT_ENOUGH_CREDITS, "not enough credits");
            Task again = add(call.user(), task.category, task.taskType, task.prompt, task.params, task.points, task.runsMillis);
            again.parent = task.parent;
            for (String url : task.results) again.results.add(url.replaceFirst("/" + task.id + "(?=[._-])", "/" + again.id));
            return Collections.singletonMap("task_id", again.id);
        });
        server.route("POST", APP + "/ai/video-super-resolution", call -> {
            Task task = owned(call, call.required("parent_task_id"));
            call.required("video_uri");
            if (!call.user().spend(VideoPart.PRICE)) throw new Call.Reply(400, PhotoPart.NOT_ENOUGH_CREDITS, "not enough credits");
            Task up = add(call.user(), 2, "video_super_resolution", task.prompt, call.json().toString(), VideoPart.PRICE, task.runsMillis);
            up.parent = task;
            boolean k4 = "4k".equalsIgnoreCase(call.param("resolution"));
            int seconds = (int) call.longParam("duration", 5);
            up.results.add(MediaPart.videoUrl(up.id + "_0", k4 ? 3840 : 2560, k4 ? 2160 : 1440, seconds));
            return Collections.singletonMap("task_id", up.id);
        });
        server.route("POST", APP + "/ai/publish", call -> {
            Accounts.User user = call.user();
            String infoId = call.required("task_info_id");
            Task task = owned(call, infoId.substring(0, Math.max(0, infoId.lastIndexOf('_'))));
            int index = index(task, infoId);
            if (task.published.containsKey(index)) throw new Call.Reply(400, 400, "already published");
            Works.Category square = server.works().category(InspirationPart.SQUARE);
            String category = square.children.isEmpty() ? square.id : square.children.get(0).id;
            String description = call.param("description");
            Works.Work work = server.works().publish(user.uid, category, call.required("title"),
                description == null || description.isEmpty() ? task.prompt : description, task.category);
            work.algCode = task.taskType;
            work.params = task.params;
            task.published.put(index, work.publishTime);
            return Collections.singletonMap("id", work.id);
        });
    }

    /** The result index a task info id ("<task id>_<index>") names in task; else 404. */
    private static int index(Task task, String infoId) {
        String prefix = task.id + "_";
        try {
            int index = infoId.startsWith(prefix) ? Integer.parseInt(infoId.substring(prefix.length())) : -1;
            if (index >= 0 && index < task.results.size() && !task.deleted.contains(index)) return index;
        } catch (NumberFormatException e) {
            // not an info of this task
        }
        throw new Call.Reply(404, 745502, "no such task info");
    }

    private Task owned(Call call, String id) {
        Task task = tasks.get(id);
        if (task == null || task.uid != call.user().uid) throw new Call.Reply(404, 745502, "no such task");
        return task;
    }

    /** The feedback tags of each kind of task the create parts start. */
    @Override
    public String config(String key, String module, String lang) {
        if (!key.equals("rmtask_feedback_tags")) return null;
        List<Object> list = new ArrayList<>();
        for (String type : new String[] {"text_to_image", "refer_image_to_image", "redraw_to_image", "text_to_video",
            "image_to_video", "refer_image_to_video", "video_super_resolution", "video_soundtrack", "text_to_speech",
            "text_to_music", "text_to_sfx"}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("task_type", type);
            m.put("like", Collections.singletonList(tags("Liked", "Follows the prompt", "Good quality", "Creative")));
            m.put("dislike", Collections.singletonList(tags("Disliked", "Ignores the prompt", "Poor quality", "Distorted")));
            list.add(m);
        }
        return Call.GSON.toJson(list);
    }

    private static Map<String, Object> tags(String name, String... tags) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("tags", Arrays.asList(tags));
        return m;
    }

    private Task owned(Call call) {
        return owned(call, call.pathParam("task_id"));
    }

    static Map<String, Object> entity(Task t) {
        return entity(t, false);
    }

    /** The task as the app reads it; with onlyStarred its task_infos are the starred results only. */
    static Map<String, Object> entity(Task t, boolean onlyStarred) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task_id", t.id);
        m.put("prompt", t.prompt);
        m.put("params", t.params);
        m.put("task_status", t.status());
        m.put("task_type", t.taskType);
        m.put("category", t.category);
        m.put("completed_time", t.status() == 3 ? (t.createdAt + t.runsMillis) / 1000 : 0);
        m.put("points", t.points);
        m.put("can_retry", t.status() == 5 ? 1 : 0);
        m.put("fail_type", 0);
        m.put("created_at", f.format(new Date(t.createdAt)));
        m.put("updated_at", f.format(new Date(Math.min(System.currentTimeMillis(), t.createdAt + t.runsMillis))));
        m.put("waitTime", Math.max(0, (t.createdAt + t.runsMillis - System.currentTimeMillis()) / 1000));
        m.put("task_execution_type", idle(t) ? 2 : 1);
        m.put("works", works(t));
        if (t.status() == 3 && !t.results.isEmpty()) m.put("task_infos", infos(t, onlyStarred));
        return m;
    }

    /** The task's steps as the app reads them: an upscale's come after those of the task it was made from. */
    static List<Object> works(Task t) {
        List<Object> works = t.parent == null ? new ArrayList<>() : works(t.parent);
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("step", works.size() + 1);
        w.put("alg_code", t.taskType);
        w.put("params", t.params);
        works.add(w);
        return works;
    }

    /** Asked for in idle mode (the create screens' free-task switch sends "idle": 2). */
    private static boolean idle(Task t) {
        try {
            JsonElement p = JsonParser.parseString(t.params);
            return p.isJsonObject() && p.getAsJsonObject().has("idle") && p.getAsJsonObject().get("idle").getAsInt() == 2;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** One task info a result: an image (w, h), a video (w, h, seconds) or an audio (seconds) as the media URL names it. */
    private static List<Map<String, Object>> infos(Task t, boolean onlyStarred) {
        List<Map<String, Object>> infos = new ArrayList<>();
        for (int i = 0; i < t.results.size(); i++) {
            if (onlyStarred && !t.starred.contains(i) || t.deleted.contains(i)) continue;
            String url = t.results.get(i);
            Map<String, String> q = new LinkedHashMap<>();
            for (String kv : url.substring(url.indexOf('?') + 1).split("&")) q.put(kv.split("=")[0], kv.split("=")[1]);
            boolean video = url.contains("/video/"), audio = !video && q.containsKey("seconds");
            String name = url.substring(url.lastIndexOf('/') + 1, url.indexOf('?'));
            Map<String, Object> asset = new LinkedHashMap<>();
            asset.put("cover", audio ? "" : video ? MediaPart.imageUrl(name.substring(0, name.lastIndexOf('.')),
                Integer.parseInt(q.get("w")), Integer.parseInt(q.get("h"))) : url);
            asset.put("asset_name", name);
            asset.put("download_url", url);
            asset.put("file_id", t.id + "_" + i);
            asset.put("media_type", video ? "video" : audio ? "audio" : "image");
            // the result is in the user's drive: a lookup of its file id gives its address and cover
            ShadowCydalinDriveApi.result(t.id + "_" + i, name, url, (String) asset.get("cover"));
            Map<String, Object> meta = new LinkedHashMap<>();
            if (audio || video) {
                meta.put("duration", Float.parseFloat(q.get("seconds")));
                meta.put("height", video ? Integer.parseInt(q.get("h")) : 0);
                meta.put("width", video ? Integer.parseInt(q.get("w")) : 0);
                asset.put("video_media_metadata", meta);
            } else {
                meta.put("height", Integer.parseInt(q.get("h")));
                meta.put("width", Integer.parseInt(q.get("w")));
                asset.put("image_media_metadata", meta);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("task_id", t.id);
            info.put("task_info_id", t.id + "_" + i);
            info.put("asset_id", t.id + "_" + i);
            info.put("status", 2);
            info.put("task_status", t.status());
            info.put("is_star", t.starred.contains(i) ? 1 : 0);
            info.put("reaction_type", t.reactions.getOrDefault(i, 0));
            info.put("can_publish", 1);
            info.put("can_share", 1);
            info.put("published_time", t.published.getOrDefault(i, 0L));
            info.put("asset_info", asset);
            info.put("rm_task_id", "");
            info.put("file_id", t.id + "_" + i);
            info.put("fail_type", 0);
            if (q.containsKey("subjects")) info.put("subject_num", q.get("subjects"));
            infos.add(info);
        }
        return infos;
    }
}
