package rich;

import app.auth.listener.TokenListener;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads the initialize answer into an InitResult and passes it to the callback.
 */
public class InitSuccessListener {
    public ContextHolder contextHolder;
    public TokenListener callback;

    public InitSuccessListener(ContextHolder contextHolder, TokenListener callback) {
        this.contextHolder = contextHolder;
        this.callback = callback;
    }

    public void onResponse(JSONObject response) {
        InitResult result = new Gson().fromJson(response.toString(), InitResult.class);
        contextHolder.readItems(result);
        callback.onResult(result);
    }
}
