package app.net;

/**
 * Told of every backend call: its name, URL, status, latency in ms, network type and the failure,
 * if any.
 */
public interface NetworkListener {

    void trackApiPerformance(String api, String webPageName, int statusCode, long latency, String acqSource, FetchException exception);
}
