/*
 * Callback that receives a progress value as an int.
 */
package account;

public interface ProgressListener {
    void onProgress(int percent);
}
