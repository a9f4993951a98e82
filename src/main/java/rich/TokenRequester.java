package rich;

import app.auth.util.JsonResult;
import core.TokenCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the carrier's token on as the login token of the carrier in use: the account server's
 * local-one-click-login exchanges it for the SIM's number. A token that can't be read fails.
 */
public class TokenRequester {
    public void request(String appId, String token, String sign, String operatorType, TokenCallback callback) {
        try {
            String carrierToken = new JSONObject(token).optString("token");
            if (!carrierToken.isEmpty()) {
                callback.onSuccess(carrierToken, operatorType);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onFailure(JsonResult.buildResultJson(-1, "no carrier token"));
    }
}
