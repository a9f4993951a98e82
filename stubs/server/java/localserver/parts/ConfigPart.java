// Part of the local server standing in for the app's HTTPS hosts: the remote config
// (GET api.appvendor.example and api.service.example /v1/app/config?key=&module_name=&lang=), answering {config_key, config_value}.
// Each part serves its own keys through LocalServer.Part.config; this one those read at the start, and the redraw
// screen's modes (repaintMode: the scenes a text redraw sends, each with its texts, cover and clip).
package localserver.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Call;
import localserver.LocalServer;

public class ConfigPart implements LocalServer.Part {

    /** Values set at run time (tests, admin), over those of the parts. */
    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String json) {
        values.put(key, json);
    }

    @Override
    public void routes(LocalServer server) {
        // The audio screens ask the same config on the service host.
        for (String host : new String[] {"https://api.appvendor.example", "https://api.service.example"}) server.route("GET", host + "/v1/app/config", call -> {
            String key = call.required("key");
            String module = call.query("module_name");
            String lang = call.query("lang");
            String value = values.get(key);
            for (Object part : server.parts()) {
                if (value != null) break;
                value = ((LocalServer.Part) part).config(key, module, lang);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("config_key", key);
            data.put("config_value", value);
            data.put("desc", null);
            return data;
        });
    }

    @Override
    public String config(String key, String module, String lang) {
        switch (key) {
            case "tm_model_ver":
                return "[{\"version\":\"v2.0\",\"name\":{\"en-US\":\"Standard\",\"zh-CN\":\"标准\"},\"is_vip\":false},"
                    + "{\"version\":\"v3.0\",\"name\":{\"en-US\":\"Pro\",\"zh-CN\":\"专业\"},\"is_vip\":true}]";
            case "fenribex_app_config":
                return "{\"is_brush_redraw_enable\":true,\"is_discount_credits_support\":false,"
                    + "\"registerConfig\":{\"reward_num\":" + RewardPart.REGISTER_GIFT + "},"
                    // The member screen shows its premium tab when a member sku here is of that level (MemberPart's plan 1004).
                    + "\"memberSku\":[{\"id\":1004,\"skuType\":1,\"vipLevel\":\"premium\",\"credits\":8000,\"periodType\":3,\"period\":1}],"
                    + "\"community\":{\"qrcodeUrl\":\"https://media.example/image/community-qrcode.png?w=256&h=256\","
                    + "\"inviteUrl\":\"https://www.app-cn.example/community\"},"
                    + "\"homeAdddGuide\":{\"guideAgentUrlI18n\":null,\"guideVideoUrlI18n\":null,\"guideImageUrlI18n\":null},"
                    + "\"buyRedirectStrategy\":[],"
                    + "\"repaintMode\":" + repaintModes() + ","
                    // Mine's gift (the invite page) shows for the builds of this range; an open top holds every later one.
                    + "\"inviteRewards\":{\"enabled\":true,\"minVersion\":\"1.0.0\",\"maxVersion\":null}}";
            default:
                return null;
        }
    }

    /** The redraw modes, scenes 1 to 6 (the scene tags of a redraw task's result name them too). */
    private static String repaintModes() {
        String[][] modes = {{"Ai eraser", "Erase what you mark"}, {"Outfit change", "Dress the person in what you describe"},
            {"Item replacement", "Swap what you mark for what you describe"}, {"Change hairstyle", "Give the person the hairstyle you describe"},
            {"Add objects", "Add what you describe where you mark"}, {"Text edit", "Rewrite the text you mark"}};
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < modes.length; i++) {
            Map<String, Object> mode = new LinkedHashMap<>();
            mode.put("scene", i + 1);
            mode.put("coverUrl", MediaPart.imageUrl("repaint-mode-" + (i + 1), 540, 960));
            mode.put("videoUrl", MediaPart.videoUrl("repaint-mode-" + (i + 1), 540, 960, 5));
            mode.put("titleI18n", Collections.singletonMap("en_US", modes[i][0]));
            mode.put("descI18n", Collections.singletonMap("en_US", modes[i][1]));
            list.add(mode);
        }
        return Call.GSON.toJson(list);
    }
}
