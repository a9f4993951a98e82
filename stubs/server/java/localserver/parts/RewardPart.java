// Part of the local server standing in for the app's HTTPS hosts: rewards (api.rewards.example):
// the daily free credits, once a calendar day in the user's time zone, with the register gift on the first.
package localserver.parts;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class RewardPart implements LocalServer.Part {

    public static final int DAILY_REWARD = 30;
    public static final int REGISTER_GIFT = 100;

    /** uid -> day of the last reward */
    private final Map<Long, LocalDate> lastReward = new HashMap<>();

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
                user.giveCredits += DAILY_REWARD + (last == null ? REGISTER_GIFT : 0);
                lastReward.put(user.uid, today);
            }
            return data;
        });
    }
}
