// Part of the local server standing in for the app's HTTPS hosts: video creation (api.vidgen.example
// ai/text-to-video, ai/image-to-video, ai/refer-image-to-video, ai/video-to-video (continue an uploaded video),
// ai/refer-video-to-video (re-create from reference videos; the task's type is its mode's alg code)). A create takes PRICE credits a video from
// the user and starts a task (category 2) in TaskPart that runs for the asked duration and makes qty videos
// (1280x720, MediaPart.videoUrl). The video model
// lists (configs rm_video_model_ver, rm_video_refrence_model_ver, rm_video_to_video_model_ver,
// rm_video_extend_model_ver) hold one free model. A task's params carry the model it was made with (model_ver,
// the request's X-Model-Ver or model_version, else the free model).
package localserver.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class VideoPart implements LocalServer.Part {

    public static final int PRICE = 10;

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.vidgen.example/v1/vidgen/ai/text-to-video", call -> create(server, call, "text_to_video"));
        server.route("POST", "https://api.vidgen.example/v1/vidgen/ai/image-to-video", call -> {
            if (text(call.json(), "first_image_uri").isEmpty() && text(call.json(), "tail_image_uri").isEmpty())
                throw new Call.Reply(400, 400, "first_image_uri is required");
            return create(server, call, "image_to_video");
        });
        server.route("POST", "https://api.vidgen.example/v1/vidgen/ai/refer-image-to-video", call -> {
            JsonElement images = call.json().get("images");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0)
                throw new Call.Reply(400, 400, "images is required");
            return create(server, call, "refer_image_to_video");
        });
        server.route("POST", "https://api.vidgen.example/v1/vidgen/ai/video-to-video", call -> {
            if (text(call.json(), "video_uri").isEmpty()) throw new Call.Reply(400, 400, "video_uri is required");
            return create(server, call, "video_to_video");
        });
        server.route("POST", "https://api.vidgen.example/v1/vidgen/ai/refer-video-to-video", call -> {
            JsonElement videos = call.json().get("videos");
            if (videos == null || !videos.isJsonArray() || videos.getAsJsonArray().size() == 0)
                throw new Call.Reply(400, 400, "videos is required");
            // the first video's refer_type names the mode: "feature" (reference) or "base" (edit)
            boolean feature = text(videos.getAsJsonArray().get(0).getAsJsonObject(), "refer_type").equals("feature");
            return create(server, call, feature ? "refer_feature_video_to_video" : "refer_edit_video_to_video");
        });
    }

    @Override
    public String config(String key, String module, String lang) {
        // The same model serves image/text, reference-image, video-to-video and continuation.
        if (!key.equals("rm_video_model_ver") && !key.equals("rm_video_refrence_model_ver")
            && !key.equals("rm_video_to_video_model_ver") && !key.equals("rm_video_extend_model_ver")) return null;
        return "[{\"logo\":\"\",\"name\":{\"en_US\":\"Video model 2.0\",\"zh_CN\":\"视频模型 2.0\"},\"desc\":{\"en_US\":\"Video\"},"
            + "\"version\":\"tomoviee_2.0\",\"mark\":\"tomoviee_2.0\",\"params\":["
            + "{\"name\":\"radio\",\"type\":\"string\",\"default\":\"16:9\",\"values\":[\"16:9\",\"9:16\",\"1:1\"]},"
            + "{\"name\":\"resolution\",\"type\":\"string\",\"default\":\"720p\",\"values\":[\"720p\"]},"
            + "{\"name\":\"duration\",\"type\":\"int\",\"default\":5,\"values\":[5,10]},"
            + "{\"name\":\"quantity\",\"type\":\"int\",\"default\":1,\"values\":[1,2]}]}]";
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static Object create(LocalServer server, Call call, String taskType) {
        Accounts.User user = call.user();
        JsonObject body = call.json();
        String prompt = text(body, "prompt");
        if (prompt.isEmpty()) throw new Call.Reply(400, 400, "prompt is required");
        int qty = body.has("qty") ? Math.max(1, body.get("qty").getAsInt()) : 1;
        if (!user.spend(qty * PRICE)) throw new Call.Reply(400, PhotoPart.NOT_ENOUGH_CREDITS, "not enough credits");
        int seconds = body.has("duration") && !body.get("duration").isJsonNull() ? body.get("duration").getAsInt() : 5;
        String model = call.header("X-Model-Ver") != null ? call.header("X-Model-Ver") : text(body, "model_version");
        body.addProperty("model_ver", model.isEmpty() ? "tomoviee_2.0" : model);
        TaskPart.Task task = server.part(TaskPart.class).add(user, 2, taskType, prompt, body.toString(), qty * PRICE, seconds * 1000L);
        for (int i = 0; i < qty; i++) task.results.add(MediaPart.videoUrl(task.id + "_" + i, 1280, 720, seconds));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("task_id", task.id);
        return m;
    }
}
