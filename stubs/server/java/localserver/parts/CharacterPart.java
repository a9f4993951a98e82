// Part of the local server standing in for the app's HTTPS hosts: the picker's characters on the service host
// (api.service.example/v1/app/asset/actor...): each user's own characters (type 1), listed a page at a time
// newest first, added from an uploaded image, renamed and deleted; ai/image-recognition counts the people in an
// uploaded image (one for a picture the drive holds that decodes, else none) as a task (category 1) whose result
// carries that count (subject_num).
package localserver.parts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import shadows.ShadowCydalinDriveApi;

public class CharacterPart implements LocalServer.Part {

    static final String ACTOR = "https://api.service.example/v1/app/asset/actor";

    private final List<Map<String, Object>> actors = new ArrayList<>();
    private int next = 1;

    /** A character of user made from the uploaded image fileId. */
    public synchronized Map<String, Object> add(Accounts.User user, String name, String fileId, int subjects) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("actor_id", "a" + next++);
        a.put("uid", user.uid);
        a.put("name", name);
        a.put("file_id", fileId);
        a.put("type", 1);
        a.put("subject_num", subjects);
        a.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        actors.add(0, a);
        return a;
    }

    private List<Map<String, Object>> of(Accounts.User user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : actors) if (a.get("uid").equals(user.uid)) mine.add(a);
        return mine;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", ACTOR + "/list", call -> {
            List<Map<String, Object>> mine = of(call.user());
            int page = (int) Math.max(call.longParam("page", 1), 1);
            int size = (int) Math.min(Math.max(call.longParam("page_size", 50), 1), 100);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size)));
            data.put("total", mine.size());
            data.put("user_total", mine.size());
            return data;
        });
        server.route("POST", ACTOR, call -> {
            String name = call.param("name"), fileId = call.param("file_id");
            if (name == null || name.trim().isEmpty() || fileId == null) throw new Call.Reply(400, 400, "name and file_id are required");
            return add(call.user(), name.trim(), fileId, (int) call.longParam("subject_num", 1));
        });
        server.route("PUT", ACTOR + "/{actor_id}", call -> {
            for (Map<String, Object> a : of(call.user())) {
                if (!a.get("actor_id").equals(call.pathParam("actor_id"))) continue;
                a.put("name", call.param("name"));
                a.put("file_id", call.param("file_id"));
                return a;
            }
            throw new Call.Reply(404, 404, "no such character");
        });
        server.route("POST", "https://api.service.example/v1/app/ai/image-recognition", call -> {
            Accounts.User user = call.user();
            String fileId = call.required("origin_image_uri");
            File image = ShadowCydalinDriveApi.blob(fileId);
            int subjects = image.isFile() && ImageIO.read(image) != null ? 1 : 0;
            TaskPart.Task task = server.part(TaskPart.class).add(user, 1, "image_recognition", "", call.json().toString(), 0, 1000);
            task.results.add(MediaPart.imageUrl(task.id + "_0", 512, 512) + "&subjects=" + subjects);
            return Collections.singletonMap("task_id", task.id);
        });
        server.route("POST", ACTOR + "/delete", call -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : call.json().getAsJsonArray("actor_ids")) ids.add(e.getAsString());
            actors.removeIf(a -> a.get("uid").equals(call.user().uid) && ids.contains(a.get("actor_id")));
            return null;
        });
    }
}
