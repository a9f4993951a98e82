/*
 * Callback that receives an InitResult on success or an error string otherwise.
 */
package app.auth.listener;

import rich.InitResult;

public interface TokenListener {

    void onResult(InitResult authToken);

    void onError(String error);

}
