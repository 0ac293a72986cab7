/*
 * Implements the collector callbacks by writing each event to the Android log under one tag. Each
 * line is prefixed with the trace id given at construction, so the lines of one playback can be
 * grouped together.
 */
package android.slkmedia.mediaplayerwidget.infocollection;

import android.slkmedia.mediaplayerwidget.VideoTextureView;
import android.util.Log;

/**
 * Collects the events of one traced playback and writes each to the log with its trace id.
 */
public class CloudyTraceInfoCollector implements InfoCollectorInterface
{
    public static final String TAG = "CloudyTraceInfoCollector";

    public String mTraceId;
    public long mMaxSize;

    public CloudyTraceInfoCollector(String traceId, long maxSize)
    {
        mTraceId = traceId;
        mMaxSize = maxSize;
    }

    /**
     * Logs what and extra as raw integers; no code is interpreted here.
     */
    @Override
    public void onInfo(VideoTextureView view, int what, int extra)
    {
        Log.i(TAG, "traceid=" + mTraceId + " info what=" + what + " extra=" + extra);
    }

    @Override
    public void OnSeekComplete(VideoTextureView view)
    {
        Log.i(TAG, "traceid=" + mTraceId + " seek complete");
    }
}
