package app.auth.listener;

import rich.AuthToken;

public interface TokenListener {

    /**
     * Success gives an AuthToken object; errors arrive as plain text.
     */
    void onResult(AuthToken authToken);

    void onError(String error);

}
