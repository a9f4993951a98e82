package core;

/**
 * Timeout of the first try, how many tries follow a timeout, and how much each retry adds to the
 * timeout (timeoutMs * backoffMultiplier).
 */
public class RetryPolicy {
    public int timeoutMs;
    public int maxRetries;
    public float backoffMultiplier;

    public RetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
