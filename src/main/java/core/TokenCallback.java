package core;

import login.config.AuthManager;

/**
 * Hands the outcome of a token request to the AuthListener that requestLogin set, if it is still
 * set.
 */
public class TokenCallback {
    public AuthManager manager;

    public TokenCallback(AuthManager manager) {
        this.manager = manager;
    }

    public void onSuccess(String token, String carrier) {
        if (manager.authListener != null) {
            manager.authListener.onTokenSuccessResult(token, carrier);
        }
    }

    public void onFailure(String msg) {
        if (manager.authListener != null) {
            manager.authListener.onTokenFailureResult(msg);
        }
    }
}
