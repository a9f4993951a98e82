// Part of the local server standing in for the app's HTTPS hosts: the task results the app polls
// (api.app.example task/result) for the ids it follows, read from TaskPart's tasks of the calling user:
// status 1 running (with its wait time), 2 finished, 3 failed or cancelled.
package localserver.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class TaskResultPart implements LocalServer.Part {

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.app.example/v1/app/task/result", call -> {
            Accounts.User user = call.user();
            TaskPart tasks = server.part(TaskPart.class);
            JsonElement ids = call.json().get("task_ids");
            if (ids == null || !ids.isJsonArray()) throw new Call.Reply(400, 400, "task_ids is required");
            List<Object> list = new ArrayList<>();
            for (JsonElement id : (JsonArray) ids) {
                TaskPart.Task t = tasks.task(id.getAsString());
                if (t == null || t.uid != user.uid) continue;
                int status = t.status();
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("success", status != 5);
                if (status == 5) result.put("err_msg", "cancelled");
                result.put("task_status", status);
                long left = Math.max(0, t.createdAt + t.runsMillis - System.currentTimeMillis());
                result.put("progress", status == 3 ? 100 : (int) (100 - left * 100 / Math.max(1, t.runsMillis)));
                result.put("wait_time", left / 1000);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("task_type", t.taskType);
                m.put("task_name", t.prompt);
                m.put("task_id", t.id);
                m.put("status", status == 3 ? "2" : status == 5 ? "3" : "1");
                m.put("result", Call.GSON.toJson(result));
                list.add(m);
            }
            return list;
        });
    }
}
