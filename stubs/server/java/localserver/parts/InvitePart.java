// Part of the local server standing in for the app's HTTPS hosts: the invite page's referral link on the video app
// host (api.videoapp.example/v1/videoapp/op/referral-link): each user's link and code, and how many people came
// in through it.
package localserver.parts;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import localserver.Accounts;
import localserver.LocalServer;

public class InvitePart implements LocalServer.Part {

    private final Map<Long, Integer> invited = new HashMap<>();

    /** The code under which invitee came in: counts for the user who owns it. */
    public synchronized void joinedWith(String code, Accounts.User invitee) {
        long inviter = Long.parseLong(code.substring(2));
        if (inviter != invitee.uid) invited.merge(inviter, 1, Integer::sum);
    }

    public static String codeOf(Accounts.User user) {
        return "FB" + user.uid;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", "https://api.videoapp.example/v1/videoapp/op/referral-link", call -> {
            Accounts.User user = call.user();
            String code = codeOf(user);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("invite_cnt", invited.getOrDefault(user.uid, 0));
            info.put("invite_url", "https://www.app-cn.example/invite?code=" + code);
            info.put("referral_id", String.valueOf(user.uid));
            info.put("campaign_referral_code", code);
            return info;
        });
    }
}
