/*
 * Stand-in for the player core's media source (a native player that can't be had here).
 */
package android.slkmedia.mediaplayer;

public class MediaSource {
    public String url;

    public MediaSource(String url) {
        this.url = url;
    }
}
