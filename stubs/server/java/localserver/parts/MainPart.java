// Part of the local server standing in for the app's HTTPS hosts: what the main screen and its "+" sheet
// call: the create checks (is the user new to creating: no task started yet).
package localserver.parts;

import java.util.LinkedHashMap;
import java.util.Map;

import localserver.LocalServer;

public class MainPart implements LocalServer.Part {

    @Override
    public void routes(LocalServer server) {
        LocalServer.Handler createCheck = call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_new_user", call.user().tasksCreated == 0);
            return data;
        };
        server.route("POST", "https://api.service.example/v1/app/agent/task/create-check", createCheck);
        server.route("POST", "https://api.studio.example/v1/studio/agent/task/create-check", createCheck);
    }
}
