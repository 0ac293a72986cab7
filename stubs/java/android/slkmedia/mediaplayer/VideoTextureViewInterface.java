/*
 * Stand-in for the player core's interface (a native player and renderer that can't be had
 * here): the members VideoTextureView calls on its core.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;

import java.util.Map;

public interface VideoTextureViewInterface {
    void Setup();

    void Finalize();

    void initialize(String externalLibraryDirectory, OnNativeCrashListener listener, Context context);

    void initialize(MediaPlayer.MediaPlayerOptions options, String externalLibraryDirectory, OnNativeCrashListener listener, Context context);

    void setListener(VideoViewListener listener);

    void setSurfaceTexture(SurfaceTexture surfaceTexture, int width, int height);

    void resizeSurfaceTexture(SurfaceTexture surfaceTexture, int width, int height);

    void setDataSource(String url, int type);

    void setDataSource(String url, int type, int flags);

    void setDataSource(Context context, String url, int type, int flags, Map<String, String> headers);

    void setDataSource(String url, int type, int flags, int extra);

    void setDataSource(String url, int type, MediaPlayer.StrategyOptions options);

    void setMultiDataSource(MediaSource[] mediaSources, int mode);

    void setConcatClip(int startMSec, int endMSec, boolean backWard);

    void cancelSetConcatClip();

    void prepare();

    void prepareAsync();

    void prepareAsyncWithStartPos(int startPos);

    void prepareAsyncWithStartPos(int startPos, boolean autoStart);

    void prepareAsyncWithStartPos(int startPos, boolean autoStart, int volume);

    void start();

    boolean isPlaying();

    void pause();

    void stop(boolean flag);

    void release();

    void seekTo(int seekMSec);

    void seekTo(int seekMSec, boolean accurateSeek);

    void seekToSource(int seekMSec);

    void setPlayRate(float rate);

    void setVariablePlayRateOn(boolean on);

    void setFilter(int filterType, String filterName);

    void setVideoRotationMode(int degree);

    void setVideoScalingMode(int videoScalingMode);

    void setVideoScaleRate(float videoScaleRate);

    void setLooping(boolean isLooping);

    void setVolume(float volume);

    int getDuration();

    int getCurrentPosition();

    YUVData getLastRenderYUVData();

    String getPreloadRemoteAddr();

    long getPreloadDownLoadSize();

    String getSourceRemoteAddr();

    long getDownLoadSize();

    long getTcpSpeed(int recentTime);

    void accurateRecordStart(String outputFileName);

    void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options);

    void accurateRecordStop(boolean stop);

    void preLoadDataSource(String preLoadSource, int preloadDuration);

    void delPreLoadDataSource(String delPreloadSource);

    void setDataCacheTimeMs(int maxMs);

    void backWardRecordAsync(String outputFile);

    void backWardForWardRecordStart();

    void backWardForWardRecordEndAsync(String outputFile);

    void grabDisplayShot(String outputPicPath);
}
