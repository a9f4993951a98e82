// Part of the local server standing in for the app's HTTPS hosts: the accounts every part shares
// (users, their tokens, SMS codes, credits and membership).
package localserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Accounts {

    /** Body code of a request whose access token is unknown or expired (the app then refreshes it). */
    public static final int TOKEN_EXPIRED = 140013;
    public static final int NOT_LOGGED_IN = 140001;
    public static final long TOKEN_SECONDS = 7200;
    public static final long REFRESH_SECONDS = 30L * 24 * 3600;

    public static final class User {
        public final long uid;
        public String mobile = "";
        public String email = "";
        public String nickname = "";
        public String avatar = "";
        public String intro = "";
        public String country = "CN";
        public String password = "";
        public boolean synced;
        /** Generation tasks this user started (parts that create tasks count them). */
        public int tasksCreated;
        /** Credits given for free (rewards, gifts) and bought. */
        public int giveCredits;
        public int rechargeCredits;
        public int vipCredits;
        /** Membership: feature code ("" = none) and its end (seconds). */
        public String featureCode = "";
        public long vipExpire;
        public String accessToken = "";
        public String refreshToken = "";
        public String autoLoginToken = "";
        public long accessExpires;
        /** Every access and refresh token issued since the last logout, with its end (ms): each stays good until then. */
        final Map<String, Long> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();

        /** Credit movements, oldest first: {event_type (1 earned, 2 used), amount, time (s)} and the event. */
        public final List<Object[]> creditsLog = new ArrayList<>();

        User(long uid) {
            this.uid = uid;
        }

        /** Gives n free credits for event (a reward, a gift, a code) and logs it. */
        public void earn(int n, String event) {
            giveCredits += n;
            creditsLog.add(new Object[] {1, n, System.currentTimeMillis() / 1000, event});
        }

        public int credits() {
            return giveCredits + rechargeCredits + vipCredits;
        }

        public boolean isVip() {
            return !featureCode.isEmpty() && vipExpire * 1000 > System.currentTimeMillis();
        }

        /** Takes n credits, free ones first; false (nothing taken) when the user has fewer. */
        public boolean spend(int n) {
            if (credits() < n) return false;
            int left = n;
            int[] take = new int[3];
            int[] have = {giveCredits, vipCredits, rechargeCredits};
            for (int i = 0; i < 3 && left > 0; i++) {
                take[i] = Math.min(have[i], left);
                left -= take[i];
            }
            giveCredits -= take[0];
            vipCredits -= take[1];
            rechargeCredits -= take[2];
            creditsLog.add(new Object[] {2, n, System.currentTimeMillis() / 1000, "create"});
            return true;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    /** Client-credential (visitor) tokens and their end (ms). */
    private final Map<String, Long> tempTokens = new HashMap<>();
    /** mobile -> [code, sent at ms] */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private long nextUid = 10001;

    public String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public User create() {
        User user = new User(nextUid++);
        user.nickname = "user" + user.uid;
        users.put(user.uid, user);
        return user;
    }

    public User byUid(long uid) {
        return users.get(uid);
    }

    public User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    /** The user whose email or mobile is name, or null. */
    public User byName(String name) {
        for (User user : users.values()) {
            if (name.equals(user.email) || name.equals(user.mobile)) return user;
        }
        return null;
    }

    public User createWithMobile(String mobile) {
        User user = create();
        user.mobile = mobile;
        byMobile.put(mobile, user);
        return user;
    }

    public void setMobile(User user, String mobile) {
        byMobile.remove(user.mobile);
        user.mobile = mobile;
        byMobile.put(mobile, user);
    }

    public void remove(User user) {
        users.remove(user.uid);
        byMobile.remove(user.mobile);
    }

    /** New access and refresh tokens (and an auto-login token when it has none). */
    public void issueTokens(User user) {
        user.accessToken = newToken();
        user.refreshToken = newToken();
        if (user.autoLoginToken.isEmpty()) user.autoLoginToken = newToken();
        user.accessExpires = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        user.accessTokens.put(user.accessToken, user.accessExpires);
        user.refreshTokens.put(user.refreshToken, System.currentTimeMillis() + REFRESH_SECONDS * 1000);
    }

    /** Ends the access tokens now, as if their time were up (the refresh tokens stay good). */
    public void expireAccessToken(User user) {
        user.accessExpires = 0;
        user.accessTokens.replaceAll((token, end) -> 0L);
    }

    public void logout(User user) {
        user.accessToken = "";
        user.refreshToken = "";
        user.autoLoginToken = "";
        user.accessTokens.clear();
        user.refreshTokens.clear();
    }

    public String newTempToken() {
        String token = newToken();
        tempTokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        return token;
    }

    public boolean isTempToken(String token) {
        Long end = tempTokens.get(token);
        return end != null && end > System.currentTimeMillis();
    }

    public User findUser(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            Long end = user.accessTokens.get(token);
            if (end != null && end > System.currentTimeMillis()) return user;
        }
        return null;
    }

    /** The user of a token; 401 with code 140013 when the token is a known-but-expired or unknown one. */
    public User userOf(String token) {
        if (token == null || token.isEmpty() || isTempToken(token)) {
            throw new Call.Reply(401, NOT_LOGGED_IN, "please log in");
        }
        User user = findUser(token);
        if (user == null) throw new Call.Reply(401, TOKEN_EXPIRED, "token expired");
        return user;
    }

    public User byRefreshToken(String token) {
        for (User user : users.values()) {
            Long end = user.refreshTokens.get(token);
            if (end != null && end > System.currentTimeMillis()) return user;
        }
        return null;
    }

    public User byAutoLoginToken(long uid, String token) {
        User user = users.get(uid);
        return user != null && !token.isEmpty() && token.equals(user.autoLoginToken) ? user : null;
    }

    /** Sends (keeps) a new 6-digit code for mobile; false when one went out less than a minute ago. */
    public boolean sendSmsCode(String mobile) {
        String[] last = smsCodes.get(mobile);
        long now = System.currentTimeMillis();
        if (last != null && now - Long.parseLong(last[1]) < 60_000) return false;
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[] {code, String.valueOf(now)});
        System.out.println("local server: SMS to " + mobile + ": " + code);
        return true;
    }

    /** The last code sent to mobile (what the phone received), or null. */
    public String smsCode(String mobile) {
        String[] last = smsCodes.get(mobile);
        return last == null ? null : last[0];
    }

    /** True once for the right code (sent within 10 minutes); the code is then used up. */
    public boolean useSmsCode(String mobile, String code) {
        String[] last = smsCodes.get(mobile);
        if (last == null || !last[0].equals(code) || System.currentTimeMillis() - Long.parseLong(last[1]) > 600_000) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }
}
