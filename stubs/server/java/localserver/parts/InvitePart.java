// Part of the local server standing in for the app's HTTPS hosts: the invite page's referral link on the video app
// host (api.videoapp.example/v1/videoapp/op/referral-link): each user's link and code, and how many people came
// in through it; each sign-up with a user's code gives both of them the reward the invite page promises.
package localserver.parts;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fenribex.ai.module.invite.InviteInfo;

import localserver.Accounts;
import localserver.LocalServer;

public class InvitePart implements LocalServer.Part {

    /** Credits for the inviter and for the friend who signs up with the code: what the invite page counts for one friend. */
    public static final int REWARD = new InviteInfo(1, null, null, null).getPoints();

    private final Map<Long, Integer> invited = new HashMap<>();
    private Accounts accounts;

    /** The code under which invitee signed up: counts for the user who owns it and rewards both; a code of no user does nothing. */
    public synchronized void joinedWith(String code, Accounts.User invitee) {
        Accounts.User inviter = code == null || !code.matches("FB[0-9]{1,18}") ? null : accounts.byUid(Long.parseLong(code.substring(2)));
        if (inviter == null || inviter.uid == invitee.uid) return;
        invited.merge(inviter.uid, 1, Integer::sum);
        inviter.earn(REWARD, "invite_reward");
        invitee.earn(REWARD, "invited_sign_up");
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
