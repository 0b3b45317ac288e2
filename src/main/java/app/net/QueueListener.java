package app.net;

/**
 * The queue a FetchTask reports back to when it is done (CacheManager).
 */
public interface QueueListener {
}
