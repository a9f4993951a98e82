// Part of the local server standing in for the app's HTTPS hosts: what the Inspiration tab calls when it
// opens (api.videoapp.example): the community category tree, whose first category holds the inspiration
// square with its tabs (the shared Works categories), and each user's personalized-recommendation switch.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Call;
import localserver.LocalServer;
import localserver.Works;

public class InspirationPart implements LocalServer.Part {

    static final String VIDEOAPP = "https://api.videoapp.example/v1/videoapp";
    /** The inspiration square's category in the shared store (see HomePart's seed). */
    static final String SQUARE = "200";

    /** uid -> personalized recommendation status (1 on, 0 off); on until a user turns it off. */
    private final Map<Long, Integer> personalized = new HashMap<>();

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
    }
}
