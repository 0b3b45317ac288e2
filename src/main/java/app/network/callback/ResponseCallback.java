/*
 * Callback contract for reporting a request's data, error, loading and visibility state,
 * completion and cancellation.
 */
package app.network.callback;

public interface ResponseCallback {

    void onData(String str, String tag);

    void onError(String error);

    void setLoading(boolean isLoading);

    void setVisible(boolean isVisible);

    void onComplete();

    void onCancel();
}
