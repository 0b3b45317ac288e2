/*
 * Builds per-asset folders under a hidden ".assets" root on external storage and deletes a file or
 * the entries of a folder. The root is recomputed on every getAssetDir call and kept in
 * storagePath, so that field reflects the most recent call; deleteRecursive works on whatever path
 * it is given and does not read it.
 */
package app.download2;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownloadStorage {

    public Context context;
    public String storagePath;

    public DownloadStorage(Context context) {
        this.context = context;
    }

    /**
     * Prefers the app's external files directory and falls back to an hplay folder in the public
     * Downloads directory when that returns null. The root and the asset subfolder are created if
     * missing, and the absolute path is returned even if mkdirs fails; for assetId "a1" and subDir
     * "video" the result is the files directory plus /.assets/a1/video.
     */
    public String getAssetDir(String assetId, String subDir) {
        File externalDir = context.getExternalFilesDir("");
        if (null != externalDir) {
            this.storagePath = new StringBuilder(externalDir.getAbsolutePath()).append(File.separator).append(".assets").toString();
        } else {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            file = new File(new StringBuilder(file.getAbsolutePath()).append(File.separator).append("hplay").toString());
            this.storagePath = new StringBuilder(file.getAbsolutePath()).append(File.separator).append(".assets").toString();
        }
        File dir = new File(this.storagePath);
        String storagePathCreated = "";
        if (!dir.exists()) storagePathCreated += dir.mkdirs();

        File dir2 = new File(this.storagePath + File.separator + assetId + File.separator + subDir);
        String subDirCreated = "";
        if (!dir2.exists()) subDirCreated += dir2.mkdirs();

        return dir2.getAbsolutePath();
    }

    public boolean deleteRecursive(String fileOrDirectory) {
        File file = new File(fileOrDirectory);
        boolean isDeleted = true;
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (String temp : children) {
                    isDeleted = new File(fileOrDirectory, temp).delete();
                }
            } else {
                isDeleted = file.delete();
            }
        }
        return isDeleted;
    }

}
