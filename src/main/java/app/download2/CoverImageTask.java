/*
 * Downloads a list of image URLs on a background thread and decodes each response into a Bitmap.
 * Then, in onPostExecute, it writes the bitmaps as JPEG files into a fixed folder under external
 * storage, naming each file by its position in the list. Only the first list passed to execute is
 * read, and a URL that throws is skipped without stopping the rest.
 */
package app.download2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class CoverImageTask extends AsyncTask<ArrayList<String>, Void, ArrayList<Bitmap>> {

  public CoverImageTask(Context context) {
    new WeakReference<>(context);
  }

  @Override public ArrayList<Bitmap> doInBackground(ArrayList<String>... params) {
    ArrayList<Bitmap> bmpList = new ArrayList<>();

    ArrayList<String> urlList = params[0];

    for (int i = 0; i < urlList.size(); i++) {
      try {
        URL url = new URL(urlList.get(i));
        String message = "doInBackground: " + url;
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        try {
          connection.setDoInput(true);
          connection.connect();
          InputStream input = connection.getInputStream();
          try {
            Bitmap bmp = BitmapFactory.decodeStream(input);
            // decodeStream returns null for data it cannot decode, and that null is still added,
            // so the list holds one entry per URL that did not throw.
            bmpList.add(bmp);
          } finally {
            input.close();
          }
        } finally {
          connection.disconnect();
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
    return bmpList;
  }

  @Override public void onPostExecute(ArrayList<Bitmap> bmpList) {
    super.onPostExecute(bmpList);
    String app_folder_path = Environment.getExternalStorageDirectory().toString();
    app_folder_path = app_folder_path + "/Android/data/com.example.videoapp/VideoApp";
    File dir = new File(app_folder_path);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // File names follow bitmap positions, not URL positions: for URLs A, B and C where B throws, A
    // is saved as 0.jpg and C as 1.jpg. An existing file with the same name is deleted first, so
    // each run overwrites the files of earlier runs.
    for (int i = 0; i < bmpList.size(); i++) {
      String fileName = i + ".jpg";
      File file = new File(dir, fileName);
      String message = "File Path: " + file.getAbsolutePath();
      if (file.exists()) {
        file.delete();
      }
      try {
        FileOutputStream out = new FileOutputStream(file);
        try {
          bmpList.get(i).compress(Bitmap.CompressFormat.JPEG, 100, out);
          out.flush();
        } finally {
          out.close();
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
  }
}
