// Part of the local server standing in for the app's HTTPS hosts: what the Mine tab and the profiles call
// (api.studio.example crc user and assets endpoints): a user's profile with its counts, profile edits (an avatar
// uploaded to the drive is served from there), follows, the user's own works, the works the user liked, and the
// personalised-recommendation switch; and the community's fans and follows lists and follow action
// (api.videoapp.example) over the same follows.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;
import localserver.Works;
import shadows.ShadowCydalinDriveApi;

public class ProfilePart implements LocalServer.Part {

    static final String STUDIO = "https://api.studio.example/v1/studio";

    /** follower uid -> the uids followed */
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    /** uid -> personalised recommendation on (1) or off (0); on unless set */
    private final Map<Long, Integer> recommend = new HashMap<>();
    private LocalServer server;

    @Override
    public void routes(LocalServer server) {
        this.server = server;
        Works works = server.works();
        server.route("POST", STUDIO + "/crc/user/info", call -> {
            Accounts.User me = call.userOrNull();
            long uid = call.longParam("wsid", call.longParam("uid", 0));
            if (uid == 0) uid = call.user().uid;
            Accounts.User user = server.accounts().byUid(uid);
            if (user == null) {
                // The app takes any profile it is given and has no error branch (a failed call leaves the page
                // blank): a uid nobody has is a profile with no name, works or fans, shown with the page's defaults.
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", uid);
                m.put("avatar", "");
                m.put("nick_name", "");
                m.put("description", "");
                m.put("fans", 0);
                m.put("follows", 0);
                m.put("used", 0);
                m.put("likes", 0);
                m.put("follow_status", 0);
                return m;
            }
            return profile(works, user, me);
        });
        server.route("POST", STUDIO + "/crc/user/update", call -> {
            Accounts.User me = call.user();
            // a picture uploaded to the drive (its file id) becomes the avatar at its address; an address is kept
            String avatar = call.param("avatar");
            if (avatar != null) me.avatar = ShadowCydalinDriveApi.blob(avatar).isFile() ? MediaPart.driveUrl(avatar) : avatar;
            if (call.param("nick_name") != null) {
                if (call.param("nick_name").trim().isEmpty()) throw new Call.Reply(400, 400, "nick_name is empty");
                me.nickname = call.param("nick_name");
            }
            if (call.param("description") != null) me.intro = call.param("description");
            return "ok";
        });
        LocalServer.Handler followAction = call -> {
            Accounts.User me = call.user();
            long uid = call.longParam("wsid", 0);
            Accounts.User user = server.accounts().byUid(uid);
            if (user == null || uid == me.uid) throw new Call.Reply(400, 400, "bad wsid");
            follow(me, user, call.longParam("action", 1) == 1);
            return "ok";
        };
        server.route("POST", STUDIO + "/crc/user/follows/action", followAction);
        server.route("POST", InspirationPart.VIDEOAPP + "/crc/user/follows/action", followAction);
        // my fans (who follow me) and my follows, a page at a time ("trans" is the page)
        server.route("POST", InspirationPart.VIDEOAPP + "/crc/user/fans", call -> {
            Accounts.User me = call.user();
            List<Long> fans = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) if (e.getValue().contains(me.uid)) fans.add(e.getKey());
            return users(call, server, fans, me);
        });
        server.route("POST", InspirationPart.VIDEOAPP + "/crc/user/follows", call -> {
            Accounts.User me = call.user();
            return users(call, server, new ArrayList<>(follows.getOrDefault(me.uid, Set.of())), me);
        });
        server.route("POST", STUDIO + "/crc/assets/me", call -> {
            Accounts.User me = call.userOrNull();
            long uid = call.longParam("wsid", 0);
            if (uid == 0) uid = call.user().uid;
            return page(call, server, works.byAuthor(uid), me);
        });
        server.route("POST", STUDIO + "/crc/assets/likes", call -> {
            Accounts.User me = call.user();
            List<Works.Work> liked = new ArrayList<>();
            for (Works.Work w : works.inCategory(null)) if (w.likedBy.contains(me.uid)) liked.add(w);
            return page(call, server, liked, me);
        });
        server.route("POST", STUDIO + "/crc/assets/auditing/list", call -> {
            // Published works are public at once here: nothing waits for review.
            return page(call, server, new ArrayList<>(), call.user());
        });
        server.route("POST", STUDIO + "/crc/assets/likes/action", call -> InspirationPart.like(server, call));
        server.route("GET", STUDIO + "/user_behavior", call -> behavior(call.user()));
        server.route("POST", STUDIO + "/user_behavior", call -> {
            Accounts.User me = call.user();
            recommend.put(me.uid, (int) call.longParam("personalized_recommend_status", 1));
            return behavior(me);
        });
    }

    /** Whether the user has personalised recommendation on (1) or off (0). */
    public int recommend(Accounts.User me) {
        return recommend.getOrDefault(me.uid, 1);
    }

    /** me follows (true) or stops following user; a new follow tells them. */
    public void follow(Accounts.User me, Accounts.User user, boolean on) {
        Set<Long> mine = follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
        if (!on) {
            mine.remove(user.uid);
        } else if (mine.add(user.uid)) {
            server.part(MsgboxPart.class).notify(user, MsgboxPart.FOLLOWS, me, "followed you");
        }
    }

    /** 0 none, 1 me following the other, 2 the other following me, 3 both (as the app's follow buttons read it). */
    public int followStatus(Accounts.User me, long other) {
        if (me == null) return 0;
        boolean mine = follows.getOrDefault(me.uid, Set.of()).contains(other);
        boolean theirs = follows.getOrDefault(other, Set.of()).contains(me.uid);
        return (mine ? 1 : 0) + (theirs ? 2 : 0);
    }

    private Map<String, Object> users(Call call, LocalServer server, List<Long> uids, Accounts.User me) {
        int page = (int) Math.max(call.longParam("trans", 1), 1);
        int size = (int) Math.min(Math.max(call.longParam("page_size", 30), 1), 100);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(uids.size(), page * size); i++) {
            Accounts.User user = server.accounts().byUid(uids.get(i));
            if (user == null) continue;
            int fans = 0;
            for (Set<Long> s : follows.values()) if (s.contains(user.uid)) fans++;
            int likes = 0;
            for (Works.Work w : server.works().byAuthor(user.uid)) likes += w.likedBy.size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("avatar", user.avatar);
            m.put("nick_name", user.nickname);
            m.put("wsid", user.uid);
            m.put("fans", fans);
            m.put("likes", likes);
            m.put("follow_status", followStatus(me, user.uid));
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("total", uids.size());
        return data;
    }

    private Map<String, Object> behavior(Accounts.User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("personalized_recommend_status", recommend(me));
        return data;
    }

    private Map<String, Object> profile(Works works, Accounts.User user, Accounts.User me) {
        int fans = 0;
        for (Set<Long> s : follows.values()) if (s.contains(user.uid)) fans++;
        int likes = 0;
        int used = 0;
        for (Works.Work w : works.byAuthor(user.uid)) {
            likes += w.likedBy.size();
            used += w.usedCount;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", user.uid);
        m.put("avatar", user.avatar);
        m.put("nick_name", user.nickname);
        m.put("description", user.intro);
        m.put("fans", fans);
        m.put("follows", follows.getOrDefault(user.uid, Set.of()).size());
        m.put("used", used);
        m.put("likes", likes);
        m.put("follow_status", followStatus(me, user.uid));
        return m;
    }

    private static Map<String, Object> page(Call call, LocalServer server, List<Works.Work> all, Accounts.User me) {
        int page = (int) Math.max(call.longParam("page", 1), 1);
        int size = (int) Math.min(Math.max(call.longParam("page_size", 20), 1), 100);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(HomePart.item(server, all.get(i), me));
        }
        Map<String, Object> paginate = new LinkedHashMap<>();
        paginate.put("current_page", page);
        paginate.put("has_more", page * size < all.size());
        paginate.put("per_page", size);
        paginate.put("total", all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", page);
        data.put("list", list);
        data.put("per_page", size);
        data.put("total", all.size());
        data.put("paginate", paginate);
        return data;
    }
}
