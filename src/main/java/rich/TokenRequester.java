package rich;

import app.auth.util.JsonResult;
import core.TokenCallback;

/**
 * Exchanges a carrier token for the login token. The platform's address for the exchange is not in
 * the app, so every request is refused and the callback gets the failure.
 */
public class TokenRequester {
    public void request(String appId, String token, String sign, String operatorType, TokenCallback callback) {
        callback.onFailure(JsonResult.buildResultJson(-1, "token exchange unavailable"));
    }
}
