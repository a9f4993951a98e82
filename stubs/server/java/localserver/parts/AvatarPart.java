// Part of the local server standing in for the app's HTTPS hosts: the customize-avatar configs, the languages
// a voice can be cloned in (voice_clone_language_code_v1) and the text read aloud in each
// (read_aloud_copy_writing_config_overseas); and the customization forms the screens submit (their videos are
// on the user's cloud drive, named by file id in download_info).
package localserver.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class AvatarPart implements LocalServer.Part {

    /** One customization form as submitted. */
    public static final class Form {
        public final long uid;
        public final String taskType, avatarName, mobile;
        public final JsonObject downloadInfo;

        Form(long uid, String taskType, String avatarName, String mobile, JsonObject downloadInfo) {
            this.uid = uid;
            this.taskType = taskType;
            this.avatarName = avatarName;
            this.mobile = mobile;
            this.downloadInfo = downloadInfo;
        }
    }

    private final List<Form> forms = new ArrayList<>();

    public synchronized List<Form> forms() {
        return new ArrayList<>(forms);
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.avatarapp.example/v1/app/customized_avatar_form", call -> {
            Accounts.User user = call.user();
            JsonObject body = call.json();
            String taskType = body.has("task_type") ? body.get("task_type").getAsString() : "";
            String info = body.has("download_info") ? body.get("download_info").getAsString() : "";
            if (taskType.isEmpty()) throw new Call.Reply(400, 400, "task_type is required");
            JsonObject downloadInfo = info.isEmpty() ? new JsonObject() : JsonParser.parseString(info).getAsJsonObject();
            if (!downloadInfo.has("video")) throw new Call.Reply(400, 400, "the training video is required");
            Form form = new Form(user.uid, taskType, body.has("avatar_name") ? body.get("avatar_name").getAsString() : "",
                body.has("mobile") ? body.get("mobile").getAsString() : "", downloadInfo);
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (this) {
                forms.add(form);
                data.put("id", forms.size());
            }
            return data;
        });
    }

    @Override
    public String config(String key, String module, String lang) {
        switch (key) {
            case "voice_clone_language_code_v1":
                return "[{\"lang_code\":\"en-US\",\"contents\":{\"en-US\":\"English\"}},"
                    + "{\"lang_code\":\"de-DE\",\"contents\":{\"en-US\":\"German\"}},"
                    + "{\"lang_code\":\"ja-JP\",\"contents\":{\"en-US\":\"Japanese\"}}]";
            case "read_aloud_copy_writing_config_overseas":
                return "[{\"lang_code\":\"en-US\",\"contents\":\"The quick brown fox jumps over the lazy dog.\"},"
                    + "{\"lang_code\":\"de-DE\",\"contents\":\"Franz jagt im komplett verwahrlosten Taxi quer durch Bayern.\"},"
                    + "{\"lang_code\":\"ja-JP\",\"contents\":\"いろはにほへと ちりぬるを\"}]";
            default:
                return null;
        }
    }
}
