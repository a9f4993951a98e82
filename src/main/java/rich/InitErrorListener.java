package rich;

import app.auth.listener.TokenListener;

/**
 * Passes a failed initialize request to the callback as its message.
 */
public class InitErrorListener {
    public ContextHolder contextHolder;
    public TokenListener callback;

    public InitErrorListener(ContextHolder contextHolder, TokenListener callback) {
        this.contextHolder = contextHolder;
        this.callback = callback;
    }

    public void onErrorResponse(Exception error) {
        callback.onError(String.valueOf(error));
    }
}
