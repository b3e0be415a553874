package k.f.b;

/**
 * Stand-in for RxHttp's cache modes (RxHttp is not served).
 */
public enum b {
    /**
     * Ask the network; where it fails, answer from the cache.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
