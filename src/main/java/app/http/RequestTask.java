/*
 * Runs one HttpRequest through a new HttpClient on the AsyncTask thread pool. Then, on the
 * post-execute thread, it reports success or failure to the request's callback and frees the queue
 * for the next request.
 */
package app.http;

import android.os.AsyncTask;

public class RequestTask extends AsyncTask<Void, Void, Boolean> {

  public HttpClient client;

  public HttpRequest request;

  public RequestQueue queue;

  public ResponseHandler response;

  public HttpException error;

  public RequestTask(HttpRequest request, RequestQueue queue) {
    this.request = request;
    this.queue = queue;
    this.response = null;
    this.error = null;
  }

  public void start() {
    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  public Boolean doInBackground(Void... voids) {
    // Stays true unless send throws; the exception is kept for onPostExecute.
    boolean success = true;
    client = new HttpClient();
    try {
      response = client.send(request);
    } catch (HttpException ex) {
      error = ex;
      success = false;
    }
    return success;
  }

  @Override
  public void onPostExecute(Boolean success) {
    super.onPostExecute(success);
    // The callback runs before queue.current is cleared, so a request enqueued from inside it
    // waits in the list until the processNext call below.
    if (request != null && request.getCallback() != null) {
      RequestCallback callback = request.getCallback();
      if (success) {
        callback.onSuccess(request.getId(), response);
      } else {
        callback.onFailure(request.getId(), error);
      }
    }
    // Held locally: tearing down the finished task (this one) clears its queue field.
    RequestQueue queue = this.queue;
    if (queue != null) {
      // Tear down the finished task, then start the next pending request.
      RequestTask finished = queue.current;
      if (finished != null) {
        HttpClient finishedClient = finished.client;
        if (finishedClient != null) {
          finishedClient.aborted = true;
        }
        finished.cancel(true);
        finished = queue.current;
        finished.client = null;
        // destroy lets the request drop its callback before the task's references are cleared.
        finished.request.destroy();
        finished.request = null;
        finished.queue = null;
        finished.response = null;
        finished.error = null;
        queue.current = null;
      }
      queue.processNext();
    }
  }

}
