// Part of the local server standing in for the app's HTTPS hosts: the generation tasks of api.app.example
// that the Tasks tab and the main screen's polling read: each user's tasks, which run for their time and
// finish (status 0 queued, 2 running, 3 done, 5 cancelled). The create endpoints of each part add tasks here.
// A finished task lists one task info per result ("<task id>_<index>"), which the user may star (task/result/interact)
// to find it under the collections (is_star=1).
package localserver.parts;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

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
        /** Indexes of the results the user starred (the collections). */
        public final Set<Integer> starred = new HashSet<>();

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

    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private int next = 1;

    /** Starts a task for user that finishes after runsMillis (the caller has taken its credits). */
    public Task add(Accounts.User user, int category, String taskType, String prompt, String params, int points, long runsMillis) {
        Task task = new Task("t" + next++, user.uid, category, taskType, prompt, params, points, runsMillis);
        tasks.put(task.id, task);
        user.tasksCreated++;
        return task;
    }

    public Task task(String id) {
        return tasks.get(id);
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
            for (Task t : tasks.values()) {
                if (t.uid != user.uid) continue;
                if (statuses != null && !statuses.contains(String.valueOf(t.status()))) continue;
                if (category != null && !category.equals(String.valueOf(t.category))) continue;
                if (stars && t.starred.isEmpty()) continue;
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
                else throw new Call.Reply(400, 400, interact + " is not served");
            }
            return new LinkedHashMap<>();
        });
    }

    private Task owned(Call call) {
        Task task = tasks.get(call.pathParam("task_id"));
        if (task == null || task.uid != call.user().uid) throw new Call.Reply(404, 745502, "no such task");
        return task;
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
        List<Object> works = new ArrayList<>();
        if (t.status() == 3) {
            for (String url : t.results) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("url", url);
                works.add(w);
            }
        }
        m.put("works", works);
        if (t.status() == 3 && !t.results.isEmpty()) m.put("task_infos", infos(t, onlyStarred));
        return m;
    }

    /** One task info a result: an image (w, h), a video (w, h, seconds) or an audio (seconds) as the media URL names it. */
    private static List<Object> infos(Task t, boolean onlyStarred) {
        List<Object> infos = new ArrayList<>();
        for (int i = 0; i < t.results.size(); i++) {
            if (onlyStarred && !t.starred.contains(i)) continue;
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
            info.put("is_star", t.starred.contains(i) ? 1 : 0);
            info.put("reaction_type", 0);
            info.put("can_publish", 1);
            info.put("can_share", 1);
            info.put("published_time", 0);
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
