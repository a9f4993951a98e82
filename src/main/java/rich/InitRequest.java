package rich;

import core.RetryPolicy;

import android.os.Handler;

import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON POST whose answer, parsed as JSON, goes to the success listener and whose failure goes to
 * the error listener, both on the delivery thread.
 */
public class InitRequest {
    public String url;
    public JSONObject body;
    public InitSuccessListener successListener;
    public InitErrorListener errorListener;
    public RetryPolicy retryPolicy = new RetryPolicy(2500, 1, 1.0F);

    public InitRequest(String url, JSONObject body, InitSuccessListener successListener, InitErrorListener errorListener) {
        this.url = url;
        this.body = body;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public void deliverResponse(Handler delivery, byte[] data, Map<String, String> headers) {
        try {
            JSONObject json = new JSONObject(new String(data, SsoUtils.getCharset(headers, "utf-8")));
            delivery.post(() -> successListener.onResponse(json));
        } catch (Exception e) {
            deliverError(delivery, e);
        }
    }

    public void deliverError(Handler delivery, Exception error) {
        delivery.post(() -> errorListener.onErrorResponse(error));
    }
}
