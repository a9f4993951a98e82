/*
 * Callback contract reporting initialization success, or failure with a message.
 */
package app.auth.listener;

public interface InitListener {

    void onInitSuccess();

    void onInitFailure(String msg);
}
