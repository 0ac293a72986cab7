/*
 * Stand-in for the player core's listener (a native player that can't be had here).
 */
package android.slkmedia.mediaplayer;

public interface VideoViewListener {
    void onBufferingUpdate(int percent);

    void onCompletion();

    void onError(int error, int extra);

    void onInfo(int what, int extra);

    void onPrepared();

    void OnSeekComplete();

    void onVideoSizeChanged(int width, int height);

    void onMediaPlayerEvent(MediaPlayer.MPMediaPlayerEvent event);
}
