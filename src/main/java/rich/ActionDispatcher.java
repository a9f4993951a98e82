/*
 * Hands UI actions to the shared ActionHandler instance, supplying the listener fixed at
 * construction with every call.
 */
package rich;

import android.content.Context;

import app.auth.listener.UiEventListener;
import login.config.LoginPageConfig;

public class ActionDispatcher {
    public UiEventListener listener;

    public ActionDispatcher(UiEventListener listener) {
        this.listener = listener;
    }

    public void dispatchAction(Context context, InitResult.Item action, LoginPageConfig pageConfig) {
        ActionHandler.getInstance().runAction(context, listener, action, pageConfig);
    }

    /**
     * Default path: no page config is passed to the handler.
     */
    public void dispatchDefault(Context context, InitResult.Item action) {
        ActionHandler.getInstance().runDefaultAction(context, listener, action);
    }
}
