/*
 * Callback set for playback events: start, pause, stop, cancel, progress and seek.
 */
package unnamed;

public interface PlaybackCallback {
    void onCancel();

    void onPause();

    void onProgress(long progress);

    void onSeekTo(long position);

    void onStart();

    void onStop();
}
