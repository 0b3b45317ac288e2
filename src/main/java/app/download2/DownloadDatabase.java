/*
 * Reads and deletes download rows through a SQLiteOpenHelper, covering a movie table and a TV show
 * table that both have an isCompleted column. Completed rows become DownloadItem2 objects. Their
 * cover image paths and directory are filled in from DownloadStorage.getAssetDir, using each row's
 * user and content ids. Each query method opens the database, runs one statement and closes the
 * cursor and database in finally, so no connection is held between calls.
 */
package app.download2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.content.model.DownloadItem2;

import java.io.File;
import java.util.ArrayList;

public class DownloadDatabase extends SQLiteOpenHelper {

  private static final String DB_NAME = "express.db";
  private static final int DB_VERSION = 4;

  /**
   * Built from the same Context in the constructor; queryCompletedDownloads calls it for every row
   * it reads.
   */
  public DownloadStorage pathResolver;

  public DownloadDatabase(Context context){
    super(context, DB_NAME, null, DB_VERSION);
    pathResolver = new DownloadStorage(context);
    String dbPath = context.getDatabasePath(DB_NAME).getPath();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * Returns movie rows followed by TV show rows. queryCompletedDownloads catches its own errors,
   * so a failing table adds only the rows read before the error. null is returned only if an
   * exception reaches this method's own catch.
   */
  public ArrayList<DownloadItem2> getCompletedDownloads(){
    try {
      ArrayList<DownloadItem2> items = new ArrayList<>();
      ArrayList<DownloadItem2> movieItems = queryCompletedDownloads("moviedownloadtable");
      if (movieItems.size() > 0){
        items.addAll(movieItems);
      }
      ArrayList<DownloadItem2> tvItems = queryCompletedDownloads("tvshowdownloadtable");
      if (tvItems.size() > 0){
        items.addAll(tvItems);
      }
      return items;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public final ArrayList<DownloadItem2> queryCompletedDownloads(String tableName) throws NullPointerException {
    ArrayList<DownloadItem2> items = new ArrayList<>();
    // tableName is placed into the SQL text as given and is also passed to the DownloadItem2
    // constructor, so callers pass one of the two table names used in getCompletedDownloads.
    final String selectQuery = "SELECT  * FROM " + tableName + " WHERE isCompleted = 1" ;

    SQLiteDatabase db = null;
    Cursor cursor = null;

    try {
      db = getWritableDatabase();
      cursor = db.rawQuery(selectQuery, null);

      // looping through all rows and adding to list
      if (cursor.moveToFirst()) {
        do {
          DownloadItem2 item = new DownloadItem2(cursor, tableName);
          // Both image paths come from the same asset directory, giving <dir>/content_cover.jpg
          // and <dir>/content_show_cover.jpg. downloadTitle is set to that directory path itself.
          String imagePath = pathResolver.getAssetDir(item.userId, item.contentId) + File.separator + "content_cover.jpg";
          item.imagePath = imagePath;
          String tvShowImage = pathResolver.getAssetDir(item.userId, item.contentId) + File.separator + "content_show_cover.jpg";
          item.tvShowImagePath = tvShowImage;
          item.downloadTitle = pathResolver.getAssetDir(item.userId, item.contentId);
          items.add(item);
        } while (cursor.moveToNext());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return items;
  }
  /**
   * Returns true when the table holds at least one row with isCompleted = 1; any error, including
   * an unknown table, yields false.
   */
  public final boolean hasCompletedDownloads(String tableName) throws NullPointerException {
    String selectQuery = "SELECT  * FROM " + tableName + " WHERE isCompleted = 1" ;
    SQLiteDatabase db = null;
    Cursor cursor = null;
    boolean hasresult = false;

    try {
      db = getWritableDatabase();
      cursor = db.rawQuery(selectQuery, null);
      if(cursor.getCount() > 0){
        hasresult = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      if (db != null) {
        db.close();
      }
    }
    return hasresult;
  }
  /**
   * Removes every movie row whose contentId matches, binding the id as a selection argument.
   * Returns true only if at least one row was deleted, and false on no match or on error.
   */
  public boolean deleteMovieDownload(String content_id){
    boolean flag = false;
    String deleteQuery = "DELETE FROM moviedownloadtable WHERE contentId = ?";

    SQLiteDatabase db = null;
    Cursor cursor = null;

    try {
      db = getWritableDatabase();
      if(db.delete("moviedownloadtable", "contentId = ?", new String[]{content_id}) > 0){
        flag = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }

      if (db != null) {
        db.close();
      }
    }
    return flag;
  }
  /**
   * Same as deleteMovieDownload, but for the TV show table, matched on episodeContentId.
   */
  public boolean deleteTvShowDownload(String episode_id){
    boolean flag = false;
    String deleteQuery = "DELETE FROM tvshowdownloadtable WHERE episodeContentId = ?";

    SQLiteDatabase db = null;
    Cursor cursor = null;

    try {
      db = getWritableDatabase();
      if(db.delete("tvshowdownloadtable", "episodeContentId = ?", new String[]{episode_id}) > 0){
        flag = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }

      if (db != null) {
        db.close();
      }
    }
    return flag;
  }

}
