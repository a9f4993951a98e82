// Stand-in for the one-click login platform's exchange of a carrier token (its address is not in the
// app): it refuses, and the login listener gets the failure.
package rich;

import app.auth.util.JsonResult;
import core.TokenCallback;

public class TokenRequester {
    public void request(String appId, String token, String sign, String operatorType, TokenCallback callback) {
        callback.onFailure(JsonResult.buildResultJson(-1, "token exchange unavailable"));
    }
}
