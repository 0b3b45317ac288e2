/*
 * Runs one queued ApiRequest in the background: doInBackground fetches through a
 * CarouselTimerTask, and onPostExecute reports the ApiResponse or FetchException to the request's
 * callback. It then clears the owning CacheManager's current task and calls startNext, so requests
 * run one after another.
 */
package app.net;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class FetchTask extends AsyncTask {
    public CarouselTimerTask fetcher;
    public ApiRequest request;
    public WeakReference<QueueListener> listenerRef;
    public String url;
    public ApiResponse result;
    public FetchException error;

    public FetchTask(ApiRequest request, String url, QueueListener listener) {
        this.request = request;
        this.url = url;
        this.listenerRef = new WeakReference<>(listener);
        this.result = null;
        this.error = null;
    }

    /**
     * Starts the HTTP request.
     */
    public void start() {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on
        // the serial default executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public Object doInBackground(Object[] args) {
        boolean success = true;
        fetcher = new CarouselTimerTask(url);
        try {
            result = fetcher.fetch(request);
            success = true;
        }
        catch (FetchException e) {
            error = e;
            success = false;
        }
        // This Boolean arrives as onPostExecute's argument and chooses onSuccess or onError.
        return success;
    }

    @Override
    public void onPostExecute(Object boolObj) {
        super.onPostExecute(boolObj);
        // notify the listener of the request, if it is still around
        ResponseListener listener = request.getCallbackRef() != null ? request.getCallbackRef().get() : null;
        if (listener != null) {
            if (((Boolean)boolObj).booleanValue()) { // success
                listener.onSuccess(request.getId(), result);
            }
            else {
                listener.onError(request.getId(), error);
            }
        }

        // release the queue's current task and let it prepare for the next request
        if (listenerRef != null && listenerRef.get() != null) {
            // The cast assumes the listener is a CacheManager whose task is this one; nulling
            // manager.task before startNext lets the queue start the next request.
            CacheManager manager = (CacheManager) listenerRef.get();
            FetchTask finished = manager.task;
            finished.fetcher.cancel();
            finished.fetcher = null;
            finished.request.destroy();
            finished.request = null;
            finished.listenerRef.clear();
            finished.listenerRef = null;
            finished.result = null;
            finished.error = null;
            manager.task = null;
            manager.startNext();
        }
    }
}
