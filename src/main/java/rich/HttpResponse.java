/*
 * Holds one HTTP answer, the type BasicNetwork.performRequest returns: status code, headers by
 * name and body bytes.
 */
package rich;

import java.util.Map;

public class HttpResponse {
    public int statusCode;
    public Map<String, String> headers;
    public byte[] data;

    public HttpResponse(int statusCode, Map<String, String> headers, byte[] data) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
    }
}
