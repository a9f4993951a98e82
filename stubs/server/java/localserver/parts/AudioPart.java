// Part of the local server standing in for the app's HTTPS hosts: the audio jobs of api.service.example.
// POST /v1/app/ai/text-to-speech takes the user's credits (1 per started 100 characters) and starts a task
// whose result is a WAV as long as the text takes to speak (15 characters a second); text-to-music and
// text-to-sfx take qty x (1 per started 30 s) and make qty WAVs of the asked duration. video-soundtrack takes a
// video's price (VideoPart.PRICE) for the uploaded video (file_id) and answers with its task (category 2).
// points() is that pricing, which ai/point-calculate answers with.
// The voices: the preset voices (config rmai_preset_voice_list, text-to-speech/voice/list with the user's
// finished clones), a voice's sample for the asked rate, pitch and style (text-to-speech/voice), the language
// of texts (check-language: Chinese when a text holds CJK characters, else English), and each user's voice
// clones made from an uploaded recording (ai/voice-clone: cloning for 2 s, then done, or failed for an empty
// recording; listed, read and deleted). A clone's title is its voice name, or the recording's cloud name once
// the user renames that file. The clone languages and, per language, the texts read aloud for a clone are configs,
// as is the audio model list (rm_audio_model_ver: one free model, the one the audio screens keep).
package localserver.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import shadows.ShadowCydalinDriveApi;

public class AudioPart implements LocalServer.Part {

    static final String AI = "https://api.service.example/v1/app/ai/";

    /** The preset voices: voice id, name, template id, language, sex (0 female, 1 male). */
    private static final Object[][] VOICES = {
        {"xiaoyun", "Xiaoyun", 101, "zh-CN", 0},
        {"xiaogang", "Xiaogang", 102, "zh-CN", 1},
        {"emma", "Emma", 201, "en-US", 0},
        {"james", "James", 202, "en-US", 1},
    };

    private static final class Clone {
        final String taskId, fileId, voiceName, uploadName, langCode;
        final long uid, createdAt = System.currentTimeMillis();
        final boolean failed;

        Clone(String taskId, long uid, String fileId, String voiceName, String langCode) {
            this.taskId = taskId;
            this.uid = uid;
            this.fileId = fileId;
            this.voiceName = voiceName;
            this.langCode = langCode;
            this.uploadName = ShadowCydalinDriveApi.name(fileId);
            this.failed = ShadowCydalinDriveApi.blob(fileId).length() == 0;
        }

        /** 2 cloning, 3 done, 4 failed */
        int status() {
            return failed ? 4 : System.currentTimeMillis() - createdAt < 2000 ? 2 : 3;
        }

        String title() {
            String cloudName = ShadowCydalinDriveApi.name(fileId);
            if (cloudName != null && !cloudName.equals(uploadName)) return cloudName;
            return voiceName != null && !voiceName.isEmpty() ? voiceName : uploadName;
        }

        Map<String, Object> entity() {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("created_at", f.format(new Date(createdAt)));
            m.put("task_id", taskId);
            m.put("task_status", status());
            m.put("title", title());
            m.put("updated_at", f.format(new Date(Math.min(System.currentTimeMillis(), createdAt + 2000))));
            m.put("voice_clone_file_id", fileId);
            m.put("voice_trial_file_id", fileId);
            return m;
        }
    }

    private final List<Clone> clones = new ArrayList<>();
    private int nextClone = 1;

    /** The credits an audio create of algCode with these params takes, or null when it is not an audio job. */
    public static Integer points(String algCode, JsonObject params) {
        switch (algCode) {
            case "text_to_speech": {
                int length = params.has("text") ? params.get("text").getAsString().length() : 0;
                return 1 + (Math.max(length, 1) - 1) / 100;
            }
            case "text_to_music":
            case "text_to_sfx": {
                int seconds = (int) Math.min(Math.max(number(params, "duration", 30), 1), 600);
                int qty = (int) Math.min(Math.max(number(params, "qty", 1), 1), 4);
                return qty * (1 + (seconds - 1) / 30);
            }
            case "video_soundtrack":
                return VideoPart.PRICE;
            default:
                return null;
        }
    }

    private static long number(JsonObject params, String name, long fallback) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsLong();
    }

    private List<Clone> of(Accounts.User user) {
        List<Clone> mine = new ArrayList<>();
        for (Clone c : clones) if (c.uid == user.uid) mine.add(0, c);
        return mine;
    }

    private Clone owned(Call call) {
        for (Clone c : of(call.user())) if (c.taskId.equals(call.pathParam("task_id"))) return c;
        throw new Call.Reply(404, 404, "no such voice clone");
    }

    private static Map<String, Object> voice(int tplId, String showName, String langCode, int sex, String voiceId, String audition, String classify) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("tpl_id", tplId);
        v.put("show_name", showName);
        v.put("lang_code", langCode);
        v.put("sex", sex);
        v.put("voice_id", voiceId);
        v.put("voice_code", voiceId);
        v.put("tag", "");
        v.put("audition_file", audition);
        v.put("classify", classify);
        v.put("is_pro", 0);
        v.put("avr_url", "");
        v.put("classify_type", 1);
        v.put("classify_sort", tplId);
        v.put("trending_sort", tplId);
        v.put("voice_style", java.util.Arrays.asList("Neutral", "Happy", "Sad", "Surprise", "Angry"));
        return v;
    }

    /** The languages a voice is cloned in: code, English and Chinese name, and the texts read aloud for a clone. */
    private static final String[][] CLONE_LANGUAGES = {
        {"zh-CN", "Chinese", "中文", "今天天气很好，我们一起去公园散步吧。", "春天来了，花园里开满了五颜六色的花。"},
        {"en-US", "English", "英语", "The quick brown fox jumps over the lazy dog.", "A warm cup of tea on a rainy afternoon is all I need."},
        {"ja-JP", "Japanese", "日语", "今日はいい天気ですね。公園を散歩しましょう。", "春になると、庭にたくさんの花が咲きます。"},
    };

    /** The clone languages (voice_clone_language_code, voice_clone_basic_language_code) and the texts read aloud
     * in the asked language (rm_voice_config: the language, or another of its first part; none for others). */
    private static String cloneConfig(String key, String lang) {
        List<Object> list = new ArrayList<>();
        for (String[] l : CLONE_LANGUAGES) {
            Map<String, String> contents = new LinkedHashMap<>();
            contents.put("en-US", l[1]);
            contents.put("zh-CN", l[2]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("lang_code", l[0]);
            m.put("contents", contents);
            if (key.equals("voice_clone_language_code")) list.add(m);
            if (key.equals("voice_clone_basic_language_code")) list.add(l[0]);
            String asked = lang == null ? "" : lang.replace('_', '-');
            if (key.equals("rm_voice_config") && (asked.equalsIgnoreCase(l[0]) || asked.split("-")[0].equalsIgnoreCase(l[0].split("-")[0])))
                return Call.GSON.toJson(Collections.singletonMap("voice_clone_text", java.util.Arrays.asList(l[3], l[4])));
        }
        return list.isEmpty() ? null : Call.GSON.toJson(list);
    }

    /** The audio model list (rm_audio_model_ver): one free model, named in English and in the asked language when it is Chinese. */
    private static String modelConfig(String lang) {
        Map<String, String> name = new LinkedHashMap<>();
        name.put("en_US", "Audio model 2.0");
        if (lang != null && lang.replace('_', '-').toLowerCase().startsWith("zh")) name.put("zh_CN", "音频模型 2.0");
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("logo", "");
        model.put("name", name);
        model.put("desc", Collections.singletonMap("en_US", "Speech, music and sound"));
        model.put("version", MODEL);
        model.put("mark", MODEL);
        return Call.GSON.toJson(Collections.singletonList(model));
    }

    static final String MODEL = "tomoviee_2.0";

    @Override
    public String config(String key, String module, String lang) {
        if (key.equals("rm_audio_model_ver")) return modelConfig(lang);
        if (!key.equals("rmai_preset_voice_list")) return cloneConfig(key, lang);
        List<Object> tones = new ArrayList<>();
        for (Object[] v : VOICES) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("audio_url", MediaPart.audioUrl("voice-" + v[0], 3));
            t.put("name", v[1]);
            t.put("thumbnail_url", MediaPart.imageUrl("voice-" + v[0], 96, 96));
            t.put("type", "");
            t.put("voice_id", v[0]);
            t.put("voice_code", v[0]);
            t.put("tplId", v[2]);
            t.put("langCode", v[3]);
            tones.add(t);
        }
        return Call.GSON.toJson(tones);
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", AI + "text-to-speech", call -> {
            Accounts.User user = call.user();
            String text = call.required("text");
            call.required("voice_id");
            int points = points("text_to_speech", call.json());
            if (!user.spend(points)) throw new Call.Reply(400, 740001, "not enough credits");
            TaskPart.Task task = server.part(TaskPart.class).add(user, 3, "text_to_speech", text,
                call.json().toString(), points, 3000);
            task.results.add(MediaPart.audioUrl(task.id, 1 + text.length() / 15));
            return Collections.singletonMap("task_id", task.id);
        });
        server.route("POST", AI + "video-soundtrack", call -> {
            Accounts.User user = call.user();
            call.required("file_id");
            int points = points("video_soundtrack", call.json());
            if (!user.spend(points)) throw new Call.Reply(400, 740001, "not enough credits");
            return TaskPart.entity(server.part(TaskPart.class).add(user, 2, "video_soundtrack",
                call.json().get("prompt").getAsString(), call.json().toString(), points, 3000));
        });
        for (String type : new String[] {"text-to-music", "text-to-sfx"}) {
            server.route("POST", AI + type, call -> {
                Accounts.User user = call.user();
                String prompt = call.required("prompt");
                int seconds = (int) Math.min(Math.max(call.longParam("duration", 30), 1), 600);
                int qty = (int) Math.min(Math.max(call.longParam("qty", 1), 1), 4);
                int points = points(type.replace('-', '_'), call.json());
                if (!user.spend(points)) throw new Call.Reply(400, 740001, "not enough credits");
                TaskPart.Task task = server.part(TaskPart.class).add(user, 3, type.replace('-', '_'), prompt,
                    call.json().toString(), points, 3000);
                for (int i = 0; i < qty; i++) task.results.add(MediaPart.audioUrl(task.id + "-" + i, seconds));
                return Collections.singletonMap("task_id", task.id);
            });
        }
        server.route("GET", AI + "text-to-speech/voice/list", call -> {
            List<Object> list = new ArrayList<>();
            for (Object[] v : VOICES) {
                list.add(voice((Integer) v[2], (String) v[0], (String) v[3], (Integer) v[4], (String) v[0],
                    MediaPart.audioUrl("voice-" + v[0], 3), "preset"));
            }
            Accounts.User user = call.userOrNull();
            if (user != null) {
                for (Clone c : of(user)) {
                    if (c.status() == 3) list.add(voice(0, c.title(), c.langCode, 0, c.fileId, c.fileId, "clone"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("list", list);
            return data;
        });
        server.route("GET", AI + "text-to-speech/voice", call -> {
            String tplId = call.required("tpl_id");
            for (Object[] v : VOICES) {
                if (!String.valueOf(v[2]).equals(tplId)) continue;
                String sample = "listen-" + v[0] + "-" + call.param("speech_rate") + "-" + call.param("pitch_rate") + "-" + call.param("voice_style");
                return Collections.singletonMap("download_url", MediaPart.audioUrl(sample.replaceAll("[^A-Za-z0-9.-]", "_"), 3));
            }
            throw new Call.Reply(404, 404, "no such voice");
        });
        server.route("POST", "https://api.service.example/v1/app/check-language", call -> {
            JsonElement texts = call.json().get("text_list");
            if (texts == null || !texts.isJsonArray()) throw new Call.Reply(400, 400, "text_list is required");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : texts.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                String text = t.get("text").getAsString();
                boolean chinese = text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
                String lang = chinese ? "zh-CN" : "en-US";
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("calf_lang_code", lang);
                m.put("google_lang_code", chinese ? "zh-CN" : "en");
                m.put("has_emoji", text.codePoints().anyMatch(c -> Character.getType(c) == Character.OTHER_SYMBOL));
                m.put("is_from_cache", false);
                m.put("is_need_replace", false);
                m.put("is_punctuation", !text.isEmpty() && text.codePoints().allMatch(c -> !Character.isLetterOrDigit(c)));
                m.put("is_remove_non_utf8", false);
                m.put("key", t.has("key") ? t.get("key").getAsString() : "");
                m.put("lang_code", lang);
                m.put("lang_name", chinese ? "Chinese" : "English");
                m.put("mic_lang_code", lang);
                m.put("text", text);
                m.put("tts_id", chinese ? 1 : 2);
                m.put("tts_lang_code", lang);
                m.put("unsupported", false);
                m.put("unsupported_type", 0);
                list.add(m);
            }
            return list;
        });
        server.route("POST", AI + "voice-clone", call -> {
            Accounts.User user = call.user();
            String fileId = call.required("voice_file_id");
            String langCode = call.required("lang_code");
            if (!ShadowCydalinDriveApi.blob(fileId).isFile()) throw new Call.Reply(404, 404, "no such file");
            Clone clone = new Clone("vc" + nextClone++, user.uid, fileId, call.param("voice_name"), langCode);
            clones.add(clone);
            return Collections.singletonMap("task_id", clone.taskId);
        });
        server.route("GET", AI + "voice-clone-list", call -> {
            List<Object> list = new ArrayList<>();
            for (Clone c : of(call.user())) list.add(c.entity());
            return list;
        });
        server.route("GET", "https://api.service.example/v1/app/voice-clone/{task_id}", call -> owned(call).entity());
        server.route("DELETE", AI + "voice-clone/{task_id}", call -> {
            Clone clone = owned(call);
            clones.remove(clone);
            return Collections.singletonMap("task_id", clone.taskId);
        });
    }
}
