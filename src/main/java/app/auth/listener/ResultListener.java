/*
 * Two-way callback: a success message, or a failure description string.
 */
package app.auth.listener;

public interface ResultListener {

    void onSuccess(String msg);

    void onFailure(String exception);

}
