/*
 * Callback contract for a pre-login step: success, or failure with a message.
 */
package app.auth.listener;

public interface PreLoginListener {
    public void onPreLoginSuccess();

    public void onPreLoginFailure(String msg);
}
