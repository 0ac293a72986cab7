/*
 * Stand-in for the player core's Java GL renderer choice (a native player and renderer that can't
 * be had here). It plays like the native stand-in.
 */
package android.slkmedia.mediaplayer;

public class JavaGLVideoTextureView extends NativeGLVideoTextureView {
}
