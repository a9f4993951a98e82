// Part of the local server standing in for the app's HTTPS hosts: the message box on the account web host
// (prod-web.account.example/api/v1/prodweb/message/...): a user's messages by type and category, a page at a
// time, newest first, their read marks, and whether any is unread.
package localserver.parts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

public class MsgboxPart implements LocalServer.Part {

    static final String MESSAGE = "https://prod-web.account.example/api/v1/prodweb/message";

    /** Categories of the notifications (type 2) as the app's lists ask for them; SYSTEM: the system notices. */
    public static final String LIKES = "12", USES = "13", FOLLOWS = "14", SYSTEM = "11";

    /** One message to a user: a notification (type 2) about another user (from), a system notice, or an activity (type 1). */
    public static final class Message {
        public final long id;
        final long to;
        final int type;
        final String cate;
        final Accounts.User from;
        final String title, text;
        /** The activity's page, or null. */
        final String url;
        /** The work the message is about (a like or a use of it), or null. */
        final String sid;
        final long createTime = System.currentTimeMillis() / 1000;
        public boolean read;

        Message(long id, long to, int type, String cate, Accounts.User from, String title, String text, String sid, String url) {
            this.id = id;
            this.title = title;
            this.url = url;
            this.sid = sid;
            this.to = to;
            this.type = type;
            this.cate = cate;
            this.from = from;
            this.text = text;
        }
    }

    private final List<Message> messages = new ArrayList<>();

    /** A notification of cate to `to` about `from`. */
    public synchronized Message notify(Accounts.User to, String cate, Accounts.User from, String text) {
        return notify(to, cate, from, text, null);
    }

    /** A notification of cate to `to` about `from` and the work sid. */
    public synchronized Message notify(Accounts.User to, String cate, Accounts.User from, String text, String sid) {
        return add(new Message(messages.size() + 1, to.uid, 2, cate, from, text, text, sid, null));
    }

    /** A system notice to `to`. */
    public synchronized Message system(Accounts.User to, String title, String text) {
        return add(new Message(messages.size() + 1, to.uid, 2, SYSTEM, null, title, text, null, null));
    }

    /** An activity message to `to`, opening the page url. */
    public synchronized Message activity(Accounts.User to, String title, String url) {
        return add(new Message(messages.size() + 1, to.uid, 1, "", null, title, title, null, url));
    }

    private Message add(Message m) {
        messages.add(m);
        return m;
    }

    @Override
    public void routes(LocalServer server) {
        server.route("POST", MESSAGE + "/list", call -> {
            long uid = call.user().uid;
            long type = call.longParam("type", 1);
            String cate = call.param("cate");
            int page = (int) call.longParam("page", 1);
            int size = (int) call.longParam("page_size", 20);
            if (page < 1 || size < 1) throw new Call.Reply(400, 400, "bad page");
            List<Map<String, Object>> list = new ArrayList<>();
            int total = 0;
            synchronized (this) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    if (m.to != uid || m.type != type || (cate != null && !cate.isEmpty() && !cate.equals(m.cate))) continue;
                    if (total++ >= (page - 1) * size && list.size() < size) list.add(item(server, call.user(), m));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", total);
            return data;
        });
        server.route("POST", MESSAGE + "/read", call -> {
            long uid = call.user().uid;
            Set<String> ids = new HashSet<>();
            JsonElement given = call.json().get("user_msg_ids");
            if (given != null && given.isJsonArray()) for (JsonElement e : given.getAsJsonArray()) ids.add(e.getAsString());
            boolean all = call.longParam("is_all", 0) == 1;
            if (ids.isEmpty() && !all) throw new Call.Reply(400, 400, "user_msg_ids is required");
            synchronized (this) {
                for (Message m : messages) {
                    if (m.to == uid && (all || ids.contains(String.valueOf(m.id)))) m.read = true;
                }
            }
            return "ok";
        });
        server.route("POST", MESSAGE + "/exist/unread", call -> {
            long uid = call.user().uid;
            int activities = 0, notices = 0;
            synchronized (this) {
                for (Message m : messages) {
                    if (m.to != uid || m.read) continue;
                    if (m.type == 1) activities++; else notices++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("exist_unread", activities + notices > 0 ? 1 : 0);
            data.put("total_unread_count", activities + notices);
            data.put("unread_msg_count", activities);
            data.put("unread_system_count", notices);
            return data;
        });
    }

    private static Map<String, Object> item(LocalServer server, Accounts.User me, Message m) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> item = new LinkedHashMap<>();
        if (m.from != null) {
            info.put("uid", String.valueOf(m.from.uid));
            info.put("userName", m.from.nickname);
            info.put("userImgUrl", m.from.avatar);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("nick_name", m.from.nickname);
            user.put("avatar", m.from.avatar);
            // as the follows stand now: a new follower shows "follow back" until I follow them
            user.put("follow_status", server.part(ProfilePart.class).followStatus(me, m.from.uid));
            item.put("user", user);
        }
        if (m.sid != null) info.put("sid", m.sid);
        if (m.url != null) {
            item.put("jump_type", "activity");
            item.put("h5_url", m.url);
            item.put("icon_url", MediaPart.imageUrl("activity-" + m.id, 160, 160));
        }
        item.put("id", String.valueOf(m.id));
        item.put("user_msg_id", String.valueOf(m.id));
        item.put("msg_type", String.valueOf(m.type));
        item.put("template_type", m.type);
        if (!m.cate.isEmpty()) item.put("template_category", Integer.parseInt(m.cate));
        item.put("title", m.title);
        item.put("remark", "<info class=\"hidden\">" + Call.GSON.toJson(info) + "</info><p>" + m.text + "</p>");
        item.put("is_read", m.read ? 1 : 0);
        item.put("create_time", m.createTime);
        return item;
    }
}
