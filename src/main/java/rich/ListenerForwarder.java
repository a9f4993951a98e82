/*
 * Adapts UiEventListener callbacks to an AuthUiListener by forwarding each event to a matching
 * method, which often has a different name. Its ActionDispatcher is built around this forwarder,
 * so ActionHandler receives this object, not the wrapped listener, as the listener for dispatched
 * actions.
 */
package rich;

import ui.AuthView;

import android.content.Context;

import app.auth.listener.AuthUiListener;
import app.auth.listener.UiEventListener;

import org.json.JSONObject;

public class ListenerForwarder implements UiEventListener {
    public AuthUiListener listener;
    public ActionDispatcher dispatcher;

    public ListenerForwarder(AuthUiListener listener) {
        this.listener = listener;
        // Passing this, not the wrapped listener, sends dispatched actions' events through the
        // mapping below.
        dispatcher = new ActionDispatcher(this);
    }

    @Override
    public void onAuthPageShow(Context context, AuthView authView) {
        if (listener != null) {
            listener.onAuthViewCreated(context, authView);
        }
    }

    @Override
    public void onVerifyFailure(String message, int msgCode) {
        if (listener != null) {
            // Verification failures reach the wrapped listener as SMS failures.
            listener.onSmsFailure(message, msgCode);
        }
    }

    @Override
    public void onCheckFailure(String message, int msgCode) {
        if (listener != null) {
            listener.onCheckFailure(message, msgCode);
        }
    }

    @Override
    public void onOtherClick(Context context, JSONObject json) {
        if (listener != null) {
            // Other-click events are delivered as checkbox-checked events, with the JSON payload
            // passed along as received.
            listener.onCheckboxChecked(context, json);
        }
    }

    @Override
    public void onCheckboxChanged(boolean checked) {
        listener.onCheckboxCheckedChange(checked);
    }

    @Override
    public void onSecondaryFailure(String message, int code) {
        if (listener != null) {
            // Secondary failures map to onOtherFailure.
            listener.onOtherFailure(message, code);
        }
    }

    @Override
    public void onProtocolFailure(String message, int code) {
        if (listener != null) {
            // Protocol failures surface as auth failures on the wrapped listener.
            listener.onAuthFailure(message, code);
        }
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject json) {
        listener.onLoginClickComplete(context, json);
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject json) {
        listener.onLoginClickStart(context, json);
    }

    @Override
    public void onPressBackListener(Context context) {
        if (listener != null) {
            listener.onPressBackListener(context);
        }
    }
}
