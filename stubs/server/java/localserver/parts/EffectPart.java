// Part of the local server standing in for the app's HTTPS hosts: the creative-effect screen (api.example
// crc/resource/info: the effect template of a work that Home lists, under its title and description, whose one
// image param the user fills; an id of no work is not found; api.effects.example ai/effect:
// creating the effect). A create needs the image param's input (the uploaded file id), takes
// VideoPart.PRICE credits from the user and starts a video task (category 2) in TaskPart.
package localserver.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import localserver.Works;

public class EffectPart implements LocalServer.Part {

    public static final String IMAGE_PARAM = "image";

    @Override
    public void routes(LocalServer server) {
        server.route("GET", "https://api.example/v1/app/crc/resource/info", call -> template(InspirationPart.work(server.works(), call.required("id"))));
        server.route("POST", "https://api.effects.example/v1/app/ai/effect", call -> {
            Accounts.User user = call.user();
            String fileId = imageInput(JsonParser.parseString(call.required("ai_config")).getAsJsonArray());
            if (fileId == null || fileId.isEmpty()) throw new Call.Reply(400, 400, "an image is required");
            if (!user.spend(VideoPart.PRICE)) throw new Call.Reply(400, PhotoPart.NOT_ENOUGH_CREDITS, "not enough credits");
            TaskPart.Task task = server.part(TaskPart.class).add(user, 2, "effect_video", "", call.json().toString(), VideoPart.PRICE, 3000);
            task.results.add(MediaPart.videoUrl(task.id, 720, 1280, 5));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("task_id", task.id);
            return m;
        });
    }

    /** The input of the image param in the first ai config, or null. */
    private static String imageInput(JsonArray configs) {
        for (JsonElement params : configs.get(0).getAsJsonObject().getAsJsonArray("params")) {
            for (JsonElement p : params.getAsJsonObject().getAsJsonArray("paraslist")) {
                if (IMAGE_PARAM.equals(p.getAsJsonObject().get("pramas_name").getAsString())) {
                    JsonElement input = p.getAsJsonObject().get("input");
                    return input == null || input.isJsonNull() ? null : input.getAsString();
                }
            }
        }
        return null;
    }

    /** The effect's generation (aigc config) of a work: the effect_video of its template, one visible single-image param the
     * user picks, made from the work's description; the work's own generation too (HomePart's seeded effects). */
    static Map<String, Object> generation(Works.Work work) {
        long id = Long.parseLong(work.id);
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("pramas_name", IMAGE_PARAM);
        image.put("uitype", 18);
        image.put("params_limit_type", "image");
        image.put("user_change", true);
        image.put("invisible", false);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("alg_code", "effect_video");
        params.put("paraslist", List.of(image));
        Map<String, Object> aiConfig = new LinkedHashMap<>();
        aiConfig.put("params", List.of(params));
        aiConfig.put("required_image_count", 1);
        aiConfig.put("sub_description", "Upload a photo");
        Map<String, Object> aigcParams = new LinkedHashMap<>();
        aigcParams.put("ai_config", List.of(aiConfig));
        aigcParams.put("tracing_origin_id", id);
        aigcParams.put("tracing_res_id", id);
        aigcParams.put("prompt", work.prompt);
        Map<String, Object> aigc = new LinkedHashMap<>();
        aigc.put("step", 1);
        aigc.put("alg_code", "effect_video");
        aigc.put("lang_map", Map.of());
        aigc.put("params", aigcParams);
        return aigc;
    }

    /** The effect template of a work, under the work's title and description, with its effect's generation. */
    static Map<String, Object> template(Works.Work work) {
        long id = Long.parseLong(work.id);
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", id);
        node.put("slug", "effect_" + id);
        node.put("mi_module", "effect");
        node.put("version", "1");
        node.put("title", work.title);
        node.put("description", work.prompt);
        node.put("type", 2);
        node.put("source", 1);
        node.put("thumbnail_url", MediaPart.imageUrl("effect-" + id, 540, 720));
        node.put("aigc_config", List.of(generation(work)));
        return node;
    }
}
