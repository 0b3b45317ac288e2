/*
 * Every success callback forwards to the next name until onFeedbackSubmitted, which does nothing,
 * and every error callback does the same until onFeedbackFailed. A listener is reached at the
 * first name in the chain that it overrides. Overriding one name stops forwarding there, so a
 * listener overriding both onResponse and onSimilarLoaded receives only onResponse.
 */
package app.net;

/**
 * Receives a request's result on the main thread. FetchTask calls onSuccess or onError; listeners
 * written under other names are reached through the defaults, each passing on to the next name.
 */
public interface ResponseListener {

    default void onSuccess(int id, ApiResponse response) {
        onResponse(id, response);
    }

    default void onResponse(int id, ApiResponse response) {
        onLoginSuccess(id, response);
    }

    default void onLoginSuccess(int id, ApiResponse response) {
        onDownloadSuccess(id, response);
    }

    default void onDownloadSuccess(int id, ApiResponse response) {
        onDownloadResult(id, response);
    }

    default void onDownloadResult(int id, ApiResponse response) {
        onSimilarLoaded(id, response);
    }

    default void onSimilarLoaded(int id, ApiResponse response) {
        onFeedbackSubmitted(id, response);
    }

    /**
     * End of the success chain. A listener overriding no success name ignores successes.
     */
    default void onFeedbackSubmitted(int id, ApiResponse response) {
    }

    /**
     * The error chain starts here, separate from the success chain.
     */
    default void onError(int id, FetchException error) {
        onFailure(id, error);
    }

    default void onFailure(int id, FetchException error) {
        onLoginFailure(id, error);
    }

    default void onLoginFailure(int id, FetchException error) {
        onDownloadFailed(id, error);
    }

    default void onDownloadFailed(int id, FetchException error) {
        onDownloadError(id, error);
    }

    default void onDownloadError(int id, FetchException error) {
        onSimilarError(id, error);
    }

    default void onSimilarError(int id, FetchException error) {
        onRequestComplete(id, error);
    }

    default void onRequestComplete(int id, FetchException error) {
        onFeedbackFailed(id, error);
    }

    /**
     * End of the error chain. A listener overriding no error name drops failures silently.
     */
    default void onFeedbackFailed(int id, FetchException error) {
    }
}
