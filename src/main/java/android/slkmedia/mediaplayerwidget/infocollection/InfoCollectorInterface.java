/*
 * Declares the two events an info collector receives from a VideoTextureView: info events with
 * their what and extra codes, and seek completion.
 */
package android.slkmedia.mediaplayerwidget.infocollection;

import android.slkmedia.mediaplayerwidget.VideoTextureView;

/**
 * Hears the widget's info and seek-complete events after its listener.
 */
public interface InfoCollectorInterface
{
    void onInfo(VideoTextureView view, int what, int extra);

    void OnSeekComplete(VideoTextureView view);
}
