/*
 * Sends one request over HttpURLConnection and reads the status, the headers and the full body
 * into an HttpResponse. The connection is disconnected on every path.
 */
package common;

import rich.HttpResponse;
import rich.InitRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one request over HttpURLConnection: a POST of the JSON body when there is one, else a GET.
 * A status of 400 or more throws.
 */
public class HttpStack {

    public HttpResponse performRequest(InitRequest request, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // A body switches the request to POST. Its toString is sent as UTF-8 JSON, and without
            // a body the method stays GET.
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // This call sends the request and waits for the status line.
            int code = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // Keeps the first value of each header. The status line, whose key is null, is
                // skipped.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // For 400 and above the body comes from the error stream. That stream may be null,
            // which leaves the body empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = stream.read(buf)) != -1; ) {
                        data.write(buf, 0, n);
                    }
                }
            }
            // The error body has been read by now, but the exception carries only the status and
            // the url.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + request.url);
            }
            return new HttpResponse(code, headers, data.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
