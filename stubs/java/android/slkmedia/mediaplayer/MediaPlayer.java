/*
 * Stand-in for the player core's media player types (a native player that can't be had here):
 * only the nested types the widget names, and the info codes the stand-in core sends.
 */
package android.slkmedia.mediaplayer;

public class MediaPlayer {
    /** onInfo what: the playing state changed; extra is 1 when playing, 0 when not. */
    public static final int INFO_PLAYING_STATE = 1001;
    /** onError what: the data source is empty. */
    public static final int ERROR_DATA_SOURCE = 1;

    public static class MPMediaPlayerEvent {
    }

    public static class StrategyOptions {
    }

    public static class MediaPlayerOptions {
        /** 1 picks the Java GL core. */
        public int externalRenderMode;
    }

    public static class AccurateRecorderOptions {
    }
}
