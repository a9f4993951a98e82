/*
 * Sends a request through the HTTP stack, and when the socket times out, tries again with a longer
 * timeout until the request's RetryPolicy has no retries left; other IOExceptions reach the caller
 * at once.
 */
package rich;

import common.HttpStack;
import core.RetryPolicy;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Runs a request on the stack, trying again after a timeout as the request's RetryPolicy allows.
 */
public class BasicNetwork {
    public HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    public HttpResponse performRequest(InitRequest request) throws IOException {
        RetryPolicy policy = request.retryPolicy;
        int timeoutMs = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return stack.performRequest(request, timeoutMs);
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxRetries) {
                    throw e;
                }
                // With InitRequest's default policy of 2500 ms and 1.0, the retry waits 5000 ms; a
                // second timeout is thrown.
                timeoutMs += (int) (timeoutMs * policy.backoffMultiplier);
            }
        }
    }
}
