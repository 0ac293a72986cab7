/*
 * Declares the calls a video widget offers to its host. These cover choosing one or several data
 * sources, initializing and preparing the core, playback control (start, pause, seek, stop,
 * release), and rendering options such as filter, rotation, scaling and play rate. They also cover
 * preloading and cache limits, network statistics, and recording or grabbing frames. getView
 * returns the View to put into a layout.
 */
package android.slkmedia.mediaplayerwidget;

import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayer.YUVData;
import android.view.View;

import java.util.Map;

/**
 * The video widget's calls: a view that hands playback to a player core.
 */
public interface VideoViewInterface
{
    /**
     * Undoes a clip range set by setConcatClip; the range is given in start and end milliseconds
     * with a backward flag.
     */
    void cancelSetConcatClip();
    void setConcatClip(int iStartMSec, int iEndMSec, boolean bBackWard);
    /**
     * The setDataSource overloads differ only in which optional inputs they add after url and
     * type: flags, an extra int, a trace id, request headers or strategy options.
     */
    void setDataSource(String url, int type);
    void setDataSource(String url, int type, int flags);
    void setDataSource(String url, int type, int flags, Map<String, String> headers);
    void setDataSource(String url, int type, int flags, int extra);
    void setDataSource(String url, int type, String traceid, int flag);
    void setDataSource(String url, int type, String traceid, int flag, Map<String, String> headers);
    void setDataSource(String url, int type, String traceid, MediaPlayer.StrategyOptions options);
    /**
     * Takes several sources at once, with a mode for how they are combined.
     */
    void setMultiDataSource(MediaSource[] mediaSources, int mode);
    void setDataSource(String url, int type, MediaPlayer.StrategyOptions options);
    void setListener(VideoViewListener listener);
    void initialize();
    void initialize(MediaPlayer.MediaPlayerOptions options);
    void start();
    boolean isPlaying();
    void pause();
    void release();
    /**
     * The int argument is a position in milliseconds; the two-argument form adds an accurate-seek
     * flag.
     */
    void seekTo(int iSeekMsec);
    void seekTo(int iSeekMsec, boolean accurateSeek);
    void seekToSource(int iSeekMsec);
    void setPlayRate(float rate);
    void setVariablePlayRateOn(boolean on);
    void setFilter(int filterType, String filterName);
    void setVideoRotationMode(int degree);
    void setVideoScalingMode(int videoScalingMode);
    void setVideoScaleRate(float videoScaleRate);
    int getDuration();
    int getCurrentPosition();
    View getView();
    void setLooping(boolean isLooping);
    void setVolume(float leftVolume);
    void prepareAsync();
    void prepare();
    void stop(boolean flag);
    YUVData getLastRenderYUVData();
    String getPreloadRemoteAddr();
    long getPreloadDownLoadSize();
    String getSourceRemoteAddr();
    long getDownLoadSize();
    /**
     * Returns a speed measured over the given recent time window.
     */
    long getTcpSpeed(int recentTime);
    /**
     * Recording starts either from an output file name or from a full options object;
     * accurateRecordStop ends it.
     */
    void accurateRecordStart(String outputFileName);
    void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options);
    void accurateRecordStop(boolean bStop);
    /**
     * Preload calls name a source to fetch ahead, optionally with a duration, and
     * delPreLoadDataSource drops one.
     */
    void preLoadDataSource(String preLoadSource);
    void preLoadDataSource(String preLoadSource, int preloadDuration);
    void delPreLoadDataSource(String delPreloadSource);
    void setDataCacheTimeMs(int maxMs);
    /**
     * The overloads add, in turn, an autoStart flag and a volume to the start position.
     */
    void prepareAsyncWithStartPos(int startPos);
    void prepareAsyncWithStartPos(int startPos, boolean autoStart);
    void prepareAsyncWithStartPos(int startPos, boolean autoStart, int volume);
    void backWardRecordAsync(String outputFile);
    void backWardForWardRecordStart();
    void backWardForWardRecordEndAsync(String outputFile);
    void grabDisplayShot(String outputPicPath);
}
