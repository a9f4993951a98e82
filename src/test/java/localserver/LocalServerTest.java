/*
 * Each request goes through a plain OkHttpClient to the app's hosts, and the JSON replies are read
 * with Gson. call builds a request with an optional bearer token and an optional JSON body, and
 * body parses a reply into a JsonObject. The rule's accounts() handle lets a test read the SMS
 * code the server issued, find a user and expire that user's access token. Each login test uses
 * its own mobile number.
 */
package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The local server answers the app's hosts over https inside the Robolectric JVM (same URLs as the app). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalServerTest {

    /**
     * A new LocalServerRule is made for each test instance and wraps each test it runs.
     */
    @Rule
    public LocalServerRule server = new LocalServerRule();

    private final OkHttpClient client = new OkHttpClient();

    private Response call(String method, String url, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(url);
        // Without a token no Authorization header is sent, as for the captcha, login and refresh
        // calls.
        if (token != null) b.header("Authorization", "Bearer " + token);
        // OkHttp refuses a null body for POST and a body for GET, so POST callers always pass JSON
        // and GET callers pass null.
        b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        // The Response comes back open; reading it through body() consumes and closes it.
        return client.newCall(b.build()).execute();
    }

    private JsonObject body(Response response) throws Exception {
        // string() reads the whole body and closes it, so each Response can be parsed only once.
        return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }

    @Test
    public void remoteConfigAnswersTheKeysTheAppReadsAtStart() throws Exception {
        JsonObject reply = body(call("GET",
            "https://api.appvendor.example/v1/app/config?key=tm_model_ver&module_name=1&lang=en-US", null, null));
        // A code of 0 marks success in this reply.
        assertEquals(0, reply.get("code").getAsInt());
        JsonObject data = reply.getAsJsonObject("data");
        assertEquals("tm_model_ver", data.get("config_key").getAsString());
        // config_value is itself a JSON string; it is parsed again and the version of the first
        // array element is read.
        assertEquals("v2.0", JsonParser.parseString(data.get("config_value").getAsString())
            .getAsJsonArray().get(0).getAsJsonObject().get("version").getAsString());
    }

    @Test
    public void smsLoginThenDailyRewardOncePerDay() throws Exception {
        String mobile = "13800000001";
        assertEquals(200, call("POST", "https://api.account.example/v3/user/mobile/captcha", null,
            "{\"mobile\":\"" + mobile + "\",\"captcha_type\":8}").code());
        // The captcha request made the server hold a code for this mobile; smsCode reads it back
        // in place of an SMS.
        String code = server.accounts().smsCode(mobile);
        JsonObject login = body(call("POST", "https://api.account.example/v3/user/account/one-click-login", null,
            "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + code + "\"}")).getAsJsonObject("data");
        // A mobile seen for the first time is registered at its first login, so is_register is
        // true.
        assertTrue(login.get("is_register").getAsBoolean());
        String token = login.get("access_token").getAsString();

        String reward = "https://api.rewards.example/v1/app/op/daily-reward";
        JsonObject first = body(call("POST", reward, token, "{\"time_zone\":\"Asia/Shanghai\"}")).getAsJsonObject("data");
        assertTrue(first.get("reward_success").getAsBoolean());
        assertTrue(first.get("first_reward").getAsBoolean());
        // A second claim on the same day is refused with reward_success false.
        JsonObject again = body(call("POST", reward, token, "{\"time_zone\":\"Asia/Shanghai\"}")).getAsJsonObject("data");
        assertFalse(again.get("reward_success").getAsBoolean());
        JsonObject credits = body(call("GET", "https://api.app.example/v1/app/user/credits", token, null))
            .getAsJsonObject("data");
        // After one claimed reward, the new account's credit total is 130.
        assertEquals(130, credits.get("total_val").getAsInt());
    }

    @Test
    public void wrongCodeIsRefusedAndAnExpiredTokenAsksForRefresh() throws Exception {
        String mobile = "13800000002";
        // Only the mobile is sent here, and the reply is closed because its body is not used.
        call("POST", "https://api.account.example/v3/user/mobile/captcha", null, "{\"mobile\":\"" + mobile + "\"}").close();
        Response wrong = call("POST", "https://api.account.example/v3/user/account/one-click-login", null,
            "{\"mobile\":\"" + mobile + "\",\"captcha\":\"\"}");
        // An empty captcha is refused with status 400 before any valid login.
        assertEquals(400, wrong.code());

        JsonObject login = body(call("POST", "https://api.account.example/v3/user/account/one-click-login", null,
            "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + server.accounts().smsCode(mobile) + "\"}"))
            .getAsJsonObject("data");
        Accounts.User user = server.accounts().byMobile(mobile);
        // Only the access token is expired; the refresh token from the same login is still
        // accepted below.
        server.accounts().expireAccessToken(user);
        Response expired = call("GET", "https://api.app.example/v1/app/user-info", login.get("access_token").getAsString(), null);
        assertEquals(401, expired.code());
        // A 401 carrying Accounts.TOKEN_EXPIRED in the body is the reply that asks the client to
        // refresh rather than log in again.
        assertEquals(Accounts.TOKEN_EXPIRED, body(expired).get("code").getAsInt());

        // grant_type refresh_token exchanges the login's refresh token for a new access token,
        // with no Authorization header.
        JsonObject refreshed = body(call("POST", "https://api.account.example/v3/user/client/token", null,
            "{\"grant_type\":\"refresh_token\",\"refresh_token\":\"" + login.get("refresh_token").getAsString() + "\"}"))
            .getAsJsonObject("data");
        assertNotNull(refreshed.get("access_token"));
        // The refreshed token is accepted where the expired one got 401.
        assertEquals(200, call("GET", "https://api.app.example/v1/app/user-info",
            refreshed.get("access_token").getAsString(), null).code());
    }
}
