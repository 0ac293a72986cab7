/*
 * Stand-in for the player core's frame data (a native player that can't be had here). The
 * stand-in core renders nothing, so it has no frame to give.
 */
package android.slkmedia.mediaplayer;

public class YUVData {
}
