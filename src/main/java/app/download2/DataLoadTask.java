package app.download2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the config's splash image and saves it as splash.jpg in the folder that
 * CoverImageTask writes to. A failed download leaves the saved file as it was.
 */
public class DataLoadTask extends AsyncTask<String, Void, Bitmap> {

  public DataLoadTask(Context context) {}

  @Override public Bitmap doInBackground(String... params) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream input = connection.getInputStream();
      Bitmap bmp = BitmapFactory.decodeStream(input);
      input.close();
      return bmp;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override public void onPostExecute(Bitmap bmp) {
    if (bmp == null) {
      return;
    }
    File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.example.videoapp/VideoApp");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    try {
      FileOutputStream out = new FileOutputStream(new File(dir, "splash.jpg"));
      bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
