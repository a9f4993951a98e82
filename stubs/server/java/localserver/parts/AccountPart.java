// Part of the local server standing in for the app's HTTPS hosts: the account host (api.account.example,
// its mirrors, account.vendor.example) and the app's user sync on api.app.example: visitor tokens,
// SMS codes, login by SMS code, by password, by WeChat (binding a phone) and by the SIM's number (carrier
// one-click; a new account's invite code counts for its owner), auto-login, token refresh, user info, logout, account deletion and its page, credits history.
package localserver.parts;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.Accounts;
import localserver.Call;
import localserver.LocalServer;

/**
 * routes() registers handlers for the account host, its three mirror hosts (as aliases) and the
 * app host, all sharing the server's Accounts store; each sign-in path issues fresh tokens and
 * answers with loginInfo, and failures are thrown as Call.Reply with the codes above. A code from
 * wechatCode() is removed on use, so it signs in once, and its openid keeps the account it first
 * created. A carrier token is accepted once, its number read as URL-safe Base64 text before the
 * first '|'. New SMS or carrier accounts take the country and pass invitation_code to InvitePart.
 * credits-log filters the log by event_type, newest first, then pages it.
 */
public class AccountPart implements LocalServer.Part {

    static final int BAD_MOBILE = 230011;
    static final int BAD_CAPTCHA = 230013;
    static final int NO_SUCH_USER = 230015;
    static final int BAD_PASSWORD = 230016;
    static final int USER_EXISTS = 230017;
    static final int AUTO_TOKEN_TIME_OUT = 231003;
    static final int ONE_MINUTE_LIMIT = 231200;
    static final int BAD_REFRESH_TOKEN = 231004;
    static final int BAD_THIRD_TOKEN = 231005;
    static final int BAD_CARRIER_TOKEN = 231006;
    static final int MOBILE_BOUND = 231401;

    /** The names a user reads for the credits events the server logs. */
    static final Map<String, String> EVENT_NAMES = Map.of("register_gift", "Sign-up gift", "daily_reward", "Daily reward",
        "redeem_code", "Redeem code", "create", "Creation", "invite_reward", "Friend invited", "invited_sign_up", "Invited sign-up");

    /** WeChat's side: auth codes it handed back to the app (code -> openid), and the account each openid signed up. */
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, Long> wechatUsers = new HashMap<>();
    /** Carrier tokens already exchanged (each is good once). */
    private final Set<String> carrierTokens = new HashSet<>();

    /** The code WeChat hands the app when its user (openid) agrees to sign in. */
    public synchronized String wechatCode(String openid) {
        String code = java.util.UUID.randomUUID().toString();
        wechatCodes.put(code, openid);
        return code;
    }

    private static final String ACCOUNT = "https://api.account.example";

    @Override
    public void routes(LocalServer server) {
        Accounts accounts = server.accounts();
        for (String mirror : new String[] {"api.mirror1.example", "api.mirror2.example", "api.mirror3.example"}) {
            server.alias(mirror, "api.account.example");
        }
        LocalServer.Handler token = call -> {
            String grant = call.param("grant_type");
            if ("refresh_token".equals(grant)) {
                Accounts.User user = accounts.byRefreshToken(call.required("refresh_token"));
                if (user == null) throw new Call.Reply(400, BAD_REFRESH_TOKEN, "refresh token invalid");
                accounts.issueTokens(user);
                return loginInfo(user, false);
            }
            if ("password".equals(grant)) {
                String name = call.required("username");
                Accounts.User user = accounts.byName(name);
                if (user == null) throw new Call.Reply(400, NO_SUCH_USER, "user does not exist");
                if (user.password.isEmpty() || !user.password.equals(call.required("password"))) {
                    throw new Call.Reply(400, BAD_PASSWORD, "wrong password");
                }
                accounts.issueTokens(user);
                return loginInfo(user, false);
            }
            Map<String, Object> temp = new LinkedHashMap<>();
            temp.put("access_token", accounts.newTempToken());
            temp.put("expires_in", Accounts.TOKEN_SECONDS);
            temp.put("scope", "client");
            temp.put("token_type", "Bearer");
            return temp;
        };
        server.route("POST", ACCOUNT + "/v3/user/client/token", token);
        server.route("POST", "https://account.vendor.example/v3/user/client/token", token);

        server.route("POST", ACCOUNT + "/v3/user/mobile/captcha", call -> {
            String mobile = mobile(call);
            if (!accounts.sendSmsCode(mobile)) throw new Call.Reply(400, ONE_MINUTE_LIMIT, "one code a minute");
            return new LinkedHashMap<>();
        });
        server.route("POST", ACCOUNT + "/v3/user/mobile-captcha/validate", call -> {
            String mobile = mobile(call);
            if (!accounts.useSmsCode(mobile, call.required("captcha"))) throw new Call.Reply(400, BAD_CAPTCHA, "wrong code");
            return new LinkedHashMap<>();
        });
        server.route("POST", ACCOUNT + "/v3/user/account/one-click-login", call -> {
            String mobile = mobile(call);
            if (!accounts.useSmsCode(mobile, call.required("captcha"))) throw new Call.Reply(400, BAD_CAPTCHA, "wrong code");
            Accounts.User user = accounts.byMobile(mobile);
            boolean register = user == null;
            if (register) {
                user = accounts.createWithMobile(mobile);
                String country = call.param("country");
                if (country != null) user.country = country;
                server.part(InvitePart.class).joinedWith(call.param("invitation_code"), user);
            }
            accounts.issueTokens(user);
            return loginInfo(user, register);
        });
        server.route("POST", ACCOUNT + "/v3/user/account/third-login", call -> {
            String openid;
            synchronized (this) {
                openid = wechatCodes.remove(call.required("access_token"));
            }
            if (openid == null) throw new Call.Reply(400, BAD_THIRD_TOKEN, "wechat authorization invalid");
            Long uid = wechatUsers.get(openid);
            Accounts.User user = uid == null ? null : accounts.byUid(uid);
            boolean register = user == null;
            if (register) {
                user = accounts.create();
                wechatUsers.put(openid, user.uid);
            }
            accounts.issueTokens(user);
            return loginInfo(user, register);
        });
        server.route("POST", ACCOUNT + "/v3/user/bind-mobile", call -> {
            Accounts.User user = call.user();
            String mobile = mobile(call);
            if (accounts.byMobile(mobile) != null) throw new Call.Reply(400, MOBILE_BOUND, "mobile already bound");
            if (!accounts.useSmsCode(mobile, call.required("captcha"))) throw new Call.Reply(400, BAD_CAPTCHA, "wrong code");
            accounts.setMobile(user, mobile);
            return new LinkedHashMap<>();
        });
        server.route("POST", ACCOUNT + "/v3/user/local-one-click-login", call -> {
            // the carrier's gateway answers its token with the SIM's number (the stand-in carrier signs none)
            String carrierToken = call.required("login_token");
            String mobile;
            try {
                mobile = new String(Base64.getUrlDecoder().decode(carrierToken), StandardCharsets.UTF_8).split("\\|")[0];
            } catch (IllegalArgumentException e) {
                mobile = "";
            }
            synchronized (this) {
                if (!mobile.matches("\\+?[0-9]{6,15}") || !carrierTokens.add(carrierToken)) {
                    throw new Call.Reply(400, BAD_CARRIER_TOKEN, "carrier token invalid");
                }
            }
            Accounts.User user = accounts.byMobile(mobile);
            boolean register = user == null;
            if (register) {
                user = accounts.createWithMobile(mobile);
                String country = call.param("country");
                if (country != null) user.country = country;
                server.part(InvitePart.class).joinedWith(call.param("invitation_code"), user);
            }
            accounts.issueTokens(user);
            return loginInfo(user, register);
        });
        // the carrier SDK's platform: one carrier item (type 2) for the app id that initialises
        server.route("POST", "https://nvs.im.tencent.cn/v5/rapidauth/initialize", call -> {
            call.required("sdkappid");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", 2);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", List.of(item));
            return new Call.Raw(Call.GSON.toJson(data).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        server.route("POST", ACCOUNT + "/v3/user/account", call -> {
            String email = call.required("email");
            String password = call.required("password");
            if (accounts.byName(email) != null) throw new Call.Reply(400, USER_EXISTS, "user exists");
            Accounts.User user = accounts.create();
            user.email = email;
            user.password = password;
            accounts.issueTokens(user);
            return loginInfo(user, true);
        });
        LocalServer.Handler autoLogin = call -> {
            long uid = call.longParam("uid", 0);
            if (accounts.byUid(uid) == null) throw new Call.Reply(400, NO_SUCH_USER, "user does not exist");
            Accounts.User user = accounts.byAutoLoginToken(uid, call.required("auto_login_token"));
            if (user == null) throw new Call.Reply(400, AUTO_TOKEN_TIME_OUT, "auto-login token expired");
            accounts.issueTokens(user);
            return loginInfo(user, false);
        };
        server.route("POST", ACCOUNT + "/v3/user/account/auto-login", autoLogin);
        server.route("GET", ACCOUNT + "/v3/user/account", call -> loginInfo(call.user(), false));
        server.route("PATCH", ACCOUNT + "/v3/user/account/info", call -> {
            Accounts.User user = call.user();
            if (call.param("nickname") != null) user.nickname = call.param("nickname");
            if (call.param("avatar") != null) user.avatar = call.param("avatar");
            return loginInfo(user, false);
        });
        server.route("DELETE", ACCOUNT + "/v3/user/token", call -> {
            accounts.logout(call.user());
            return new LinkedHashMap<>();
        });
        server.route("POST", ACCOUNT + "/v3/user/del-user", call -> {
            accounts.remove(call.user());
            return new LinkedHashMap<>();
        });
        server.route("GET", ACCOUNT + "/v3/user/login-url", call -> {
            Accounts.User user = call.user();
            String redirect = call.required("redirect");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("login_url", (redirect.matches("https?://.*") ? "" : "https://accounts.vendor.example/") + redirect
                + (redirect.contains("?") ? "&" : "?") + "code=" + user.accessToken);
            return data;
        });
        // the account deletion page: its confirmation deletes the signed-in user (the code is the user's token)
        server.route("GET", "https://accounts.vendor.example/web/account-verify", call -> {
            Accounts.User user = accounts.findUser(call.required("code"));
            String page = user == null
                ? "<html><body><p>Please sign in again.</p></body></html>"
                : "<html><body><h3>Delete account " + user.nickname + "</h3>"
                + "<p>The account, its works and credits are deleted and can no longer sign in.</p>"
                + "<button id=\"confirm\" onclick=\"confirmDelete()\">Delete account</button>"
                + "<script>function confirmDelete(){fetch('" + ACCOUNT + "/v3/user/del-user',{method:'POST',"
                + "headers:{'Authorization':'Bearer " + call.required("code") + "'}}).then(function(r){return r.json()})"
                + ".then(function(j){window.external.WSClientFunction(JSON.stringify({action:'WS_APP_DELETE_ACCOUNT',"
                + "params:{deleteAccount:j.code==0?'ok':'fail'}}));"
                + "window.external.WSClientFunction(JSON.stringify({action:'WS_APP_CLOSE_PAGE'}))})}</script></body></html>";
            return new Call.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });

        server.route("POST", "https://api.app.example/v1/app/init-user", call -> {
            Accounts.User user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_new_user", !user.synced);
            user.synced = true;
            return data;
        });
        server.route("GET", "https://api.app.example/v1/app/user-info", call -> {
            Accounts.User user = call.user();
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("feature_code", user.featureCode);
            vip.put("credit_total", user.credits());
            vip.put("expire", user.vipExpire);
            vip.put("is_expired", user.isVip() ? 0 : 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", user.uid);
            data.put("email", user.email);
            data.put("mobile", user.mobile);
            data.put("avatar", user.avatar);
            data.put("vip_info", vip);
            data.put("is_cn_user", "CN".equals(user.country));
            data.put("data_center", "local");
            return data;
        });
        server.route("GET", "https://api.app.example/v1/app/user/credits", call -> credits(call.user()));
        server.route("GET", "https://api.app.example/v1/app/user/credits-log", call -> {
            Accounts.User user = call.user();
            int type = (int) call.longParam("event_type", 0);
            int page = (int) Math.max(1, call.longParam("page", 1));
            int size = (int) Math.max(1, call.longParam("page_size", 20));
            List<Object> list = new ArrayList<>();
            for (int i = user.creditsLog.size() - 1; i >= 0; i--) {
                Object[] m = user.creditsLog.get(i);
                if (type != 0 && type != (int) m[0]) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("event_type", m[0]);
                row.put("event", m[3]);
                row.put("event_name", EVENT_NAMES.getOrDefault((String) m[3], (String) m[3]));
                row.put("event_time", m[2]);
                row.put("create_time", m[2]);
                row.put("val", m[1]);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("remain_val", user.credits());
            data.put("list", list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
            return data;
        });
    }

    private static String mobile(Call call) {
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("\\+?[0-9]{6,15}")) throw new Call.Reply(400, BAD_MOBILE, "wrong mobile number");
        return mobile;
    }

    static Map<String, Object> loginInfo(Accounts.User user, boolean register) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", user.accessToken);
        data.put("refresh_token", user.refreshToken);
        data.put("auto_login_token", user.autoLoginToken);
        data.put("token_type", "Bearer");
        data.put("expires_in", Accounts.TOKEN_SECONDS);
        data.put("uid", user.uid);
        data.put("scope", "user");
        data.put("email", user.email);
        data.put("mobile", user.mobile);
        data.put("avatar", user.avatar);
        data.put("firstname", "");
        data.put("lastname", "");
        data.put("nickname", user.nickname);
        data.put("country", user.country);
        data.put("avatar_md5", "");
        data.put("is_register", register);
        return data;
    }

    static Map<String, Object> credits(Accounts.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_val", user.credits());
        data.put("vip_val", user.vipCredits);
        data.put("recharge_val", user.rechargeCredits);
        data.put("give_val", user.giveCredits);
        data.put("expire_soon_val", 0);
        return data;
    }
}
