// Part of the local server standing in for the app's HTTPS hosts: rewards (api.rewards.example):
// the daily free credits, once a calendar day in the user's time zone, with the register gift on the first;
// and the welcome questionnaire a new user answers before the gift (api.service.example).
package localserver.parts;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class RewardPart implements LocalServer.Part {

    public static final int DAILY_REWARD = 30;
    public static final int REGISTER_GIFT = 100;

    /** uid -> day of the last reward */
    private final Map<Long, LocalDate> lastReward = new HashMap<>();

    /** The welcome questionnaire: id 1, two topics (single choice, then several choices with "other"). */
    public static final long QUESTIONNAIRE = 1;
    /** topic id -> option ids (the last one of topic 2 takes a text) */
    public final Map<Long, List<Long>> topics = new LinkedHashMap<>();
    /** uid -> the answers submitted (tid -> chosen option ids) */
    public final Map<Long, Map<Long, List<Long>>> answers = new HashMap<>();

    {
        topics.put(11L, List.of(111L, 112L, 113L));
        topics.put(12L, List.of(121L, 122L, 123L));
    }

    private static final String[][] TITLES = {
        {"What do you want to create?", "Images", "Videos", "Music"},
        {"Where did you hear of us?", "Friends", "Social media", "Other"}};

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.rewards.example/v1/app/op/daily-reward", call -> {
            Accounts.User user = call.user();
            LocalDate today;
            try {
                today = LocalDate.now(ZoneId.of(call.required("time_zone")));
            } catch (DateTimeException e) {
                throw new Call.Reply(400, 400, "unknown time_zone");
            }
            LocalDate last = lastReward.get(user.uid);
            Map<String, Object> data = new LinkedHashMap<>();
            boolean success = last == null || today.isAfter(last);
            data.put("reward_success", success);
            data.put("first_reward", last == null);
            data.put("reward_num", success ? DAILY_REWARD : 0);
            data.put("first_reward_num", last == null ? REGISTER_GIFT : 0);
            if (success) {
                user.earn(DAILY_REWARD, "daily_reward");
                if (last == null) user.earn(REGISTER_GIFT, "register_gift");
                lastReward.put(user.uid, today);
            }
            return data;
        });
        server.route("GET", "https://api.service.example/v1/service/op/register-questionnaire/check", call -> {
            Accounts.User user = call.user();
            synchronized (this) {
                return Map.of("is_complete", answers.containsKey(user.uid) ? 1 : 0);
            }
        });
        server.route("GET", "https://api.service.example/v1/service/op/register-questionnaire", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            int t = 0;
            for (Map.Entry<Long, List<Long>> topic : topics.entrySet()) {
                List<Object> options = new ArrayList<>();
                for (int o = 0; o < topic.getValue().size(); o++) {
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("id", topic.getValue().get(o));
                    option.put("rank", o + 1);
                    option.put("title", TITLES[t][o + 1]);
                    option.put("is_allow_gap_filling", t == 1 && o == topic.getValue().size() - 1 ? 1 : 0);
                    options.add(option);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", topic.getKey());
                item.put("type", t);
                item.put("is_required", 1);
                item.put("title", TITLES[t][0]);
                item.put("option", options);
                list.add(item);
                t++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", QUESTIONNAIRE);
            data.put("name", "welcome");
            data.put("title", "Welcome");
            data.put("current_lang", call.param("lang") == null ? "zh" : call.param("lang"));
            data.put("topic", list);
            return data;
        });
        server.route("POST", "https://api.service.example/v1/service/op/register-questionnaire", call -> {
            Accounts.User user = call.user();
            JsonObject body = call.json();
            if (!body.has("qid") || body.get("qid").getAsLong() != QUESTIONNAIRE) throw new Call.Reply(400, 400, "unknown questionnaire");
            Map<Long, List<Long>> given = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray("result")) {
                JsonObject r = e.getAsJsonObject();
                List<Long> allowed = topics.get(r.get("tid").getAsLong());
                if (allowed == null) throw new Call.Reply(400, 400, "unknown topic");
                List<Long> chosen = new ArrayList<>();
                for (String key : new String[] {"oids", "ans_addition"}) {
                    if (!r.has(key) || r.get(key).isJsonNull()) continue;
                    for (JsonElement o : r.getAsJsonArray(key)) {
                        long oid = o.isJsonObject() ? o.getAsJsonObject().get("oid").getAsLong() : o.getAsLong();
                        if (!allowed.contains(oid)) throw new Call.Reply(400, 400, "unknown option");
                        chosen.add(oid);
                    }
                }
                given.put(r.get("tid").getAsLong(), chosen);
            }
            synchronized (this) {
                answers.put(user.uid, given);
            }
            return Map.of("is_complete", 1);
        });
    }
}
