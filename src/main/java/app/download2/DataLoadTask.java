/*
 * Downloads the URL given as the first task parameter into config_image.jpg in the app's files
 * directory, on the background thread, copying in 8 KB chunks. The task keeps only a weak
 * reference to the application context and returns nothing, so callers learn the outcome only from
 * whether the file exists.
 */
package app.download2;

import android.content.Context;
import android.os.AsyncTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the image at the configured URL into the app's files folder as config_image.jpg, like
 * CoverImageTask does for the carousel covers. Errors leave no file.
 */
public class DataLoadTask extends AsyncTask<String, Void, Void> {
  public final WeakReference<Context> contextRef;

  public DataLoadTask(Context context) {
    // The application context is used instead of the caller's. If it has been collected by the
    // time the task runs, doInBackground returns without downloading.
    this.contextRef = new WeakReference<>(context.getApplicationContext());
  }

  @Override public Void doInBackground(String... params) {
    Context context = contextRef.get();
    if (context == null) {
      return null;
    }
    // FileOutputStream truncates this file, so each run replaces the previous copy.
    File file = new File(context.getFilesDir(), "config_image.jpg");
    HttpURLConnection connection = null;
    InputStream input = null;
    FileOutputStream out = null;
    try {
      connection = (HttpURLConnection) new URL(params[0]).openConnection();
      input = connection.getInputStream();
      out = new FileOutputStream(file);
      byte[] buffer = new byte[8192];
      int len;
      // read returns -1 only at end of stream, and only the first len bytes of the buffer are
      // valid.
      while ((len = input.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
      out.close();
      input.close();
      connection.disconnect();
    } catch (Exception e) {
      closeQuietly(out);
      closeQuietly(input);
      if (connection != null) {
        connection.disconnect();
      }
      file.delete();
    }
    return null;
  }

  /**
   * Accepts null because the failure may come before a stream was opened.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignored) {
    }
  }
}
