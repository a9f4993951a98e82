// Part of the local server standing in for the app's HTTPS hosts: image creation (api.service.example
// ai/text-to-image, ai/refer-image-to-image, ai/redraw-to-image) and the credits estimate of every create (api.app.example
// ai/point-calculate: an audio job's price (AudioPart.points), else qty times the image or video price).
// A create takes PRICE credits an image from the user and starts a task in TaskPart whose results are
// qty pictures of the asked width and height (MediaPart). The image model list (config rm_image_model_ver) holds two
// free models that take up to MAX_REFERENCES reference images and make, refer and redraw (text or brush) images.
// The create screen's prompt templates (config rm_app_home_prompt) are stored by module, lang and key: text-to-image
// ones {title, prompt} in English, for module app in both langs the app asks (zh-CN, and all on the overseas build).
package localserver.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class PhotoPart implements LocalServer.Part {

    public static final int PRICE = 2;
    public static final int NOT_ENOUGH_CREDITS = 745701;

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.service.example/v1/app/ai/text-to-image",
            call -> create(server, call, "text_to_image"));
        server.route("POST", "https://api.service.example/v1/app/ai/refer-image-to-image", call -> {
            JsonElement origins = call.json().get("refer_image_origin_arr");
            if (origins == null || !origins.isJsonArray() || origins.getAsJsonArray().size() == 0)
                throw new Call.Reply(400, 400, "refer_image_origin_arr is required");
            return create(server, call, "refer_image_to_image");
        });
        server.route("POST", "https://api.service.example/v1/app/ai/redraw-to-image", call -> {
            JsonElement origin = call.json().get("origin_image_uri");
            if (origin == null || origin.isJsonNull() || origin.getAsString().isEmpty())
                throw new Call.Reply(400, 400, "origin_image_uri is required");
            return create(server, call, "redraw_to_image");
        });
        server.route("POST", "https://api.app.example/v1/app/ai/point-calculate", call -> {
            JsonElement params = call.json().get("params");
            JsonObject p = params == null || params.isJsonNull() ? new JsonObject() : JsonParser.parseString(params.getAsString()).getAsJsonObject();
            Accounts.User user = call.userOrNull();
            Map<String, Object> m = new LinkedHashMap<>();
            String algCode = call.json().get("alg_code").getAsString();
            Integer audio = AudioPart.points(algCode, p);
            m.put("cost", audio != null ? audio : qty(p) * (algCode.contains("video") ? VideoPart.PRICE : PRICE));
            m.put("total", user == null ? 0 : user.credits());
            return m;
        });
    }

    public static final int MAX_REFERENCES = 4;

    /** Stored configs by "module/lang/key". */
    private final Map<String, String> configs = new LinkedHashMap<>();

    {
        List<Object> templates = new ArrayList<>();
        for (String[] t : new String[][] {{"Fox in snow", "A red fox curled up in fresh snow, soft morning light"},
            {"Harbor at dusk", "A quiet fishing harbor at dusk, boats with warm lanterns, calm water"},
            {"Glass greenhouse", "A glass greenhouse full of ferns and orchids, sunlight through misty panes"},
            {"Paper lanterns", "Paper lanterns floating over a night river, watercolor style"},
            {"Desert caravan", "A camel caravan crossing golden dunes under a starry sky"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", t[0]);
            m.put("prompt", t[1]);
            templates.add(m);
        }
        String prompts = Call.GSON.toJson(Collections.singletonMap("text_to_image", Collections.singletonMap("en_US", templates)));
        for (String lang : new String[] {"zh-CN", "all"}) configs.put("app/" + lang + "/rm_app_home_prompt", prompts);
    }

    @Override
    public String config(String key, String module, String lang) {
        if (configs.containsKey(module + "/" + lang + "/" + key)) return configs.get(module + "/" + lang + "/" + key);
        if (!key.equals("rm_image_model_ver")) return null;
        StringBuilder models = new StringBuilder("[");
        for (String version : new String[]{"image_2.0", "image_1.0"}) {
            if (models.length() > 1) models.append(',');
            models.append("{\"logo\":\"\",\"name\":{\"en_US\":\"Image ").append(version.substring(6)).append("\"},")
                .append("\"desc\":{\"en_US\":\"Image\"},\"version\":\"").append(version).append("\",\"mark\":\"").append(version)
                .append("\",\"algCodes\":[\"text_to_image\",\"refer_image_to_image\",\"text_redraw_to_image\",\"brush_redraw_to_image\"]")
                .append(",\"maxUploadCount\":").append(MAX_REFERENCES).append(",\"params\":[")
                .append("{\"name\":\"radio\",\"type\":\"string\",\"default\":\"1:1\",\"values\":[\"1:1\",\"3:4\",\"4:3\",\"9:16\",\"16:9\"]},")
                .append("{\"name\":\"resolution\",\"type\":\"string\",\"default\":\"720P\",\"values\":[\"720P\",\"1080P\"]},")
                .append("{\"name\":\"quantity\",\"type\":\"int\",\"default\":1,\"values\":[1,2,4]}]}");
        }
        return models.append(']').toString();
    }

    private static int qty(JsonObject body) {
        return body.has("qty") ? Math.max(1, body.get("qty").getAsInt()) : 1;
    }

    private static Object create(LocalServer server, Call call, String taskType) {
        Accounts.User user = call.user();
        JsonObject body = call.json();
        String prompt = body.has("prompt") && !body.get("prompt").isJsonNull() ? body.get("prompt").getAsString().trim() : "";
        if (prompt.isEmpty() && taskType.equals("text_to_image")) throw new Call.Reply(400, 400, "prompt is required");
        int qty = qty(body);
        if (!user.spend(qty * PRICE)) throw new Call.Reply(400, NOT_ENOUGH_CREDITS, "not enough credits");
        int w = body.has("width") ? body.get("width").getAsInt() : 1024, h = body.has("height") ? body.get("height").getAsInt() : 1024;
        TaskPart.Task task = server.part(TaskPart.class).add(user, 1, taskType, prompt, body.toString(), qty * PRICE, 3000);
        for (int i = 0; i < qty; i++) task.results.add(MediaPart.imageUrl(task.id + "_" + i, w, h));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task_id", task.id);
        return m;
    }
}
