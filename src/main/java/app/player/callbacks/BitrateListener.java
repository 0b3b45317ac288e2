/*
 * Single-method callback that receives a bitrate as an int.
 */
package app.player.callbacks;

public interface BitrateListener {
    void onBitrateChanged(int bitrate);
}
