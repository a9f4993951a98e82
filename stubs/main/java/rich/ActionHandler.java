// Stand-in for the carrier one-click login SDKs (China Mobile, China Unicom, China Telecom gateways;
// not served, and no carrier network here): pre-login and the auth page both report that one-click
// login is unavailable, so the app goes on with its other login ways.
package rich;

import android.content.Context;

import app.auth.listener.UiEventListener;
import app.auth.util.JsonResult;
import login.config.LoginPageConfig;

public class ActionHandler {
    public static final ActionHandler instance = new ActionHandler();

    public static ActionHandler getInstance() {
        return instance;
    }

    /** Shows the auth page of the carrier in action. */
    public void runAction(Context context, UiEventListener listener, InitResult.Item action, LoginPageConfig pageConfig) {
        listener.onCheckFailure(JsonResult.buildResultJson(-1, "carrier login unavailable"), -1);
    }

    /** Pre-login with the carrier in action. */
    public void runDefaultAction(Context context, UiEventListener listener, InitResult.Item action) {
        listener.onSecondaryFailure(JsonResult.buildResultJson(-1, "carrier login unavailable"), -1);
    }
}
