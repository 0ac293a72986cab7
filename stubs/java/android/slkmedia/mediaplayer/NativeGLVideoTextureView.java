/*
 * Stand-in for the player core (a native player and renderer that can't be had here). It keeps
 * what it is given (data source, surface, volume, rate, looping, position) and answers through its
 * listener as a player would: prepared after a prepare with a data source, an error for an empty
 * one, seek complete after a seek, and the playing state between start and pause or stop. No
 * media is decoded and nothing is drawn, so there is no duration, frame or download.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;

import java.util.Map;

public class NativeGLVideoTextureView implements VideoTextureViewInterface {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public VideoViewListener listener;
    public String externalLibraryDirectory;
    public OnNativeCrashListener crashListener;
    public SurfaceTexture surfaceTexture;
    public int surfaceWidth;
    public int surfaceHeight;
    public String dataSource;
    public Map<String, String> headers;
    public String preloadSource;
    public float volume = 1f;
    public float playRate = 1f;
    public boolean looping;
    public int position;
    public boolean prepared;
    public boolean playing;
    public boolean released;

    @Override
    public void Setup() {
        released = false;
    }

    @Override
    public void Finalize() {
        listener = null;
    }

    @Override
    public void initialize(String externalLibraryDirectory, OnNativeCrashListener listener, Context context) {
        this.externalLibraryDirectory = externalLibraryDirectory;
        this.crashListener = listener;
    }

    @Override
    public void initialize(MediaPlayer.MediaPlayerOptions options, String externalLibraryDirectory, OnNativeCrashListener listener, Context context) {
        initialize(externalLibraryDirectory, listener, context);
    }

    @Override
    public void setListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void resizeSurfaceTexture(SurfaceTexture surfaceTexture, int width, int height) {
        setSurfaceTexture(surfaceTexture, width, height);
    }

    @Override
    public void setDataSource(String url, int type) {
        dataSource = url;
        position = 0;
        prepared = false;
        playing = false;
    }

    @Override
    public void setDataSource(String url, int type, int flags) {
        setDataSource(url, type);
    }

    @Override
    public void setDataSource(Context context, String url, int type, int flags, Map<String, String> headers) {
        setDataSource(url, type);
        this.headers = headers;
    }

    @Override
    public void setDataSource(String url, int type, int flags, int extra) {
        setDataSource(url, type);
    }

    @Override
    public void setDataSource(String url, int type, MediaPlayer.StrategyOptions options) {
        setDataSource(url, type);
    }

    @Override
    public void setMultiDataSource(MediaSource[] mediaSources, int mode) {
        setDataSource(mediaSources.length > 0 ? mediaSources[0].url : null, mode);
    }

    @Override
    public void setConcatClip(int startMSec, int endMSec, boolean backWard) {
    }

    @Override
    public void cancelSetConcatClip() {
    }

    @Override
    public void prepare() {
        if (listener == null || released) {
            return;
        }
        if (dataSource == null || dataSource.isEmpty()) {
            listener.onError(MediaPlayer.ERROR_DATA_SOURCE, 0);
        } else {
            prepared = true;
            listener.onPrepared();
        }
    }

    @Override
    public void prepareAsync() {
        prepareAsyncWithStartPos(position, false);
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos) {
        prepareAsyncWithStartPos(startPos, false);
    }

    @Override
    public void prepareAsyncWithStartPos(final int startPos, final boolean autoStart) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                position = startPos;
                prepare();
                if (autoStart) {
                    start();
                }
            }
        });
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean autoStart, int volume) {
        prepareAsyncWithStartPos(startPos, autoStart);
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            info(MediaPlayer.INFO_PLAYING_STATE, 1);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        if (playing) {
            playing = false;
            info(MediaPlayer.INFO_PLAYING_STATE, 0);
        }
    }

    @Override
    public void stop(boolean flag) {
        pause();
        prepared = false;
        position = 0;
    }

    @Override
    public void release() {
        stop(false);
        released = true;
    }

    private void info(int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
    }

    @Override
    public void seekTo(final int seekMSec) {
        position = seekMSec;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !released) {
                    listener.OnSeekComplete();
                }
            }
        });
    }

    @Override
    public void seekTo(int seekMSec, boolean accurateSeek) {
        seekTo(seekMSec);
    }

    @Override
    public void seekToSource(int seekMSec) {
        seekTo(seekMSec);
    }

    @Override
    public void setPlayRate(float rate) {
        playRate = rate;
    }

    @Override
    public void setVariablePlayRateOn(boolean on) {
    }

    @Override
    public void setFilter(int filterType, String filterName) {
    }

    @Override
    public void setVideoRotationMode(int degree) {
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
    }

    @Override
    public void setVideoScaleRate(float videoScaleRate) {
    }

    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public YUVData getLastRenderYUVData() {
        return null;
    }

    @Override
    public String getPreloadRemoteAddr() {
        return preloadSource == null ? null : Uri.parse(preloadSource).getHost();
    }

    @Override
    public long getPreloadDownLoadSize() {
        return 0;
    }

    @Override
    public String getSourceRemoteAddr() {
        return dataSource == null ? null : Uri.parse(dataSource).getHost();
    }

    @Override
    public long getDownLoadSize() {
        return 0;
    }

    @Override
    public long getTcpSpeed(int recentTime) {
        return 0;
    }

    @Override
    public void accurateRecordStart(String outputFileName) {
    }

    @Override
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options) {
    }

    @Override
    public void accurateRecordStop(boolean stop) {
    }

    @Override
    public void preLoadDataSource(String preLoadSource, int preloadDuration) {
        preloadSource = preLoadSource;
    }

    @Override
    public void delPreLoadDataSource(String delPreloadSource) {
        if (delPreloadSource != null && delPreloadSource.equals(preloadSource)) {
            preloadSource = null;
        }
    }

    @Override
    public void setDataCacheTimeMs(int maxMs) {
    }

    @Override
    public void backWardRecordAsync(String outputFile) {
    }

    @Override
    public void backWardForWardRecordStart() {
    }

    @Override
    public void backWardForWardRecordEndAsync(String outputFile) {
    }

    @Override
    public void grabDisplayShot(String outputPicPath) {
    }
}
