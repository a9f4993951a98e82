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
    private Accounts accounts;

    /** The code under which invitee came in: counts for the user who owns it; a code of no user counts for nobody. */
    public synchronized void joinedWith(String code, Accounts.User invitee) {
        Accounts.User inviter = code == null || !code.matches("FB[0-9]{1,18}") ? null : accounts.byUid(Long.parseLong(code.substring(2)));
        if (inviter != null && inviter.uid != invitee.uid) invited.merge(inviter.uid, 1, Integer::sum);
    }

    /** How many people came in with user's code. */
    public synchronized int invitedBy(Accounts.User user) {
        return invited.getOrDefault(user.uid, 0);
    }

    public static String codeOf(Accounts.User user) {
        return "FB" + user.uid;
    }

    @Override
    public void routes(LocalServer server) {
        accounts = server.accounts();
        server.route("POST", "https://api.videoapp.example/v1/videoapp/op/referral-link", call -> {
            Accounts.User user = call.user();
            String code = codeOf(user);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("invite_cnt", invitedBy(user));
            info.put("invite_url", "https://www.app-cn.example/invite?code=" + code);
            info.put("referral_id", String.valueOf(user.uid));
            info.put("campaign_referral_code", code);
            return info;
        });
    }
}
