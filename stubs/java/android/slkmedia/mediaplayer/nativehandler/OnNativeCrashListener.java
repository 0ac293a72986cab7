/*
 * Stand-in for the player core's native crash listener (a native player that can't be had here).
 * The stand-in core has no native code, so it never calls it.
 */
package android.slkmedia.mediaplayer.nativehandler;

public interface OnNativeCrashListener {
}
