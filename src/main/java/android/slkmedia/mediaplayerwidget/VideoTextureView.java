/*
 * A TextureView that forwards every playback, preload, recording and snapshot call to a rendering
 * core created in initialize(), and keeps that core in step with the view's output SurfaceTexture.
 * The surface listener caches the surface and its size in fields, so a core created later still
 * receives them. A relay listener, registered on the core, passes its events on to the client's
 * listener and, for info and seek events, to an optional info collector. Until initialize() runs,
 * and again after release(), every forwarding call does nothing and getters return 0, false or
 * null.
 */
package android.slkmedia.mediaplayerwidget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.slkmedia.mediaplayer.JavaGLVideoTextureView;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayer.NativeGLVideoTextureView;
import android.slkmedia.mediaplayer.VideoTextureViewInterface;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayer.YUVData;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.slkmedia.mediaplayerwidget.infocollection.CloudyTraceInfoCollector;
import android.slkmedia.mediaplayerwidget.infocollection.InfoCollectorInterface;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import java.util.Map;

public class VideoTextureView extends TextureView implements VideoViewInterface
{
    public static final String TAG = "VideoTextureView";
    /**
     * The only collector type defined here; infoCollectorType starts at this value, so the traceid
     * overloads of setDataSource create a CloudyTraceInfoCollector unless the field is changed.
     */
    public static final int CLOUDYTRACE = 0;
    public int infoCollectorType = CLOUDYTRACE;
    /**
     * Stays null until a traceid overload is called with a non-null traceid; each such call
     * replaces it with a new collector.
     */
    public InfoCollectorInterface infoCollector = null;

    /**
     * These three fields hold the latest surface state from the listener below: null and 0x0
     * before the surface is available and after it is destroyed.
     */
    public int mOutputSurfaceTextureWidth = 0;
    public int mOutputSurfaceTextureHeight = 0;
    public SurfaceTexture mOutputSurfaceTexture = null;
    /**
     * Installed by every constructor, so the cached fields track the surface from the moment the
     * view is built.
     */
    public SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener()
    {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
        {
            //this should be called at the first time when TextureView created
            mOutputSurfaceTexture = surface;
            // The fields are written before the core check so that a core created afterwards by
            // initialize() can still be handed this surface.
            mOutputSurfaceTextureWidth = width;
            mOutputSurfaceTextureHeight = height;
            if(mVideoTextureViewCore != null)
            {
                mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth,
                        mOutputSurfaceTextureHeight);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
        {
            // Clearing the cache and passing a null surface with size 0x0 tells the core to stop
            // drawing to the surface being destroyed; a later initialize() also sees null instead
            // of a stale surface.
            mOutputSurfaceTexture = null;
            mOutputSurfaceTextureWidth = 0;
            mOutputSurfaceTextureHeight = 0;
            if (mVideoTextureViewCore != null)
            {
                mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth,
                        mOutputSurfaceTextureHeight);
            }
            // Returning true lets TextureView release the SurfaceTexture itself once this callback
            // returns, so no rendering may happen on it afterwards.
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
        {
            // Only the size changes here; the same cached surface is passed to
            // resizeSurfaceTexture rather than set again.
            mOutputSurfaceTextureWidth = width;
            mOutputSurfaceTextureHeight = height;
            if (mVideoTextureViewCore != null) {
                mVideoTextureViewCore.resizeSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth,
                        mOutputSurfaceTextureHeight);
            }
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface)
        {
            //nothing to do here
        }
    };

    /**
     * Chosen and built in initialize(), set back to null by release(); every forwarding method
     * checks it for null first.
     */
    public VideoTextureViewInterface mVideoTextureViewCore = null;
    /**
     * The client's listener from setListener(); may be null, in which case events are dropped
     * apart from those sent to the collector.
     */
    public VideoViewListener mVideoTextureViewListener = null;
    /**
     * Registered on the core at the end of initialize(); each callback checks the client listener
     * for null before forwarding, so events are safe to receive before setListener() is called.
     */
    public VideoViewListener mVideoTextureViewCoreListener = new VideoViewListener()
    {
        public void onBufferingUpdate(int percent)
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onBufferingUpdate(percent);
        }
        public void onCompletion()
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onCompletion();
        }
        public void onError(int error, int extra)
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onError(error,extra);
        }
        public void onInfo(int what, int extra)
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onInfo(what,extra);
            // Info events also go to the collector, with this view passed as the source, so the
            // collector works whether or not a client listener is set.
            if(infoCollector != null)
                infoCollector.onInfo(VideoTextureView.this, what, extra);
        }
        public void onPrepared()
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onPrepared();
        }
        public void OnSeekComplete()
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.OnSeekComplete();
            // Seek completion is reported to the collector in the same way as info events.
            if(infoCollector != null)
                infoCollector.OnSeekComplete(VideoTextureView.this);
        }
        public void onVideoSizeChanged(int width, int height)
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onVideoSizeChanged(width, height);
        }
        public void onMediaPlayerEvent(MediaPlayer.MPMediaPlayerEvent event)
        {
            if(mVideoTextureViewListener != null)
                mVideoTextureViewListener.onMediaPlayerEvent(event);
        }
    };

    public VideoTextureView(Context context)
    {
        super(context);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public VideoTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    /**
     * Static, so one value is shared by every instance; it is read only when initialize() runs, so
     * it must be set before then to take effect.
     */
    public static String externalLibraryDirectory = null;
    static public void setExternalLibraryDirectory(String directory)
    {
        // A null or empty directory is ignored, so once a directory is set it cannot be cleared
        // through this method.
        if(directory == null || directory.isEmpty())
            return;
        // Setting the same directory again leaves the field unchanged.
        if(externalLibraryDirectory != null && externalLibraryDirectory.equals(directory))
            return;
        externalLibraryDirectory = directory;
    }
    /**
     * Static and shared by all instances; like the library directory, it is passed to the core
     * only at initialize().
     */
    public static OnNativeCrashListener mNativeCrashListener = null;
    static public void setOnNativeCrashListener(OnNativeCrashListener listener)
    {
        mNativeCrashListener = listener;
    }

    @Override
    public void cancelSetConcatClip() {
        if(mVideoTextureViewCore != null)
            mVideoTextureViewCore.cancelSetConcatClip();
    }

    @Override
    public void setConcatClip(int iStartMSec, int iEndMSec, boolean bBackWard) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setConcatClip(iStartMSec, iEndMSec, bBackWard);
        }
    }

    @Override
    public void setDataSource(String url, int type) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setDataSource(url, type);
        }
    }
    @Override
    public void setDataSource(String url, int type, int flags) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setDataSource(url, type, flags);
        }
    }
    @Override
    public void setDataSource(String url, int type, int flags, Map<String, String> headers) {
        if(mVideoTextureViewCore != null)
        {
            // Unlike the other overloads, this one also passes the view's Context, along with the
            // headers, to the core.
            mVideoTextureViewCore.setDataSource(getContext(), url, type, flags, headers);
        }
    }

    @Override
    public void setDataSource(String url, int type, int flags, int extra) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setDataSource(url, type, flags, extra);
        }
    }

    @Override
    public void setDataSource(String url, int type, String traceid, int flag) {
        // With a non-null traceid, say "abc", a new CloudyTraceInfoCollector is built from it and
        // the constant 2097152L, replacing any earlier collector; a null traceid keeps the old
        // one. The collector is built even when no core exists, in which case the call below does
        // nothing.
        if(infoCollectorType == VideoTextureView.CLOUDYTRACE && traceid != null) {
            infoCollector = new CloudyTraceInfoCollector(traceid, 2097152L);
        }
        // Forwards to the three-argument overload; the traceid itself is not passed to the core.
        setDataSource(url, type, flag);
    }

    @Override
    public void setDataSource(String url, int type, String traceid, int flag, Map<String, String> headers) {
        if(infoCollectorType == VideoTextureView.CLOUDYTRACE && traceid != null) {
            infoCollector = new CloudyTraceInfoCollector(traceid, 2097152L);
        }
        // Same collector handling as above, then forwards with the headers, which also passes the
        // Context.
        setDataSource(url, type, flag, headers);
    }

    @Override
    public void setDataSource(String url, int type, String traceid, MediaPlayer.StrategyOptions options) {
        if(infoCollectorType == VideoTextureView.CLOUDYTRACE && traceid != null) {
            infoCollector = new CloudyTraceInfoCollector(traceid, 2097152L);
        }
        // Same collector handling, then forwards to the StrategyOptions overload.
        setDataSource(url, type, options);
    }

    @Override
    public void setMultiDataSource(MediaSource[] mediaSources, int mode) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setMultiDataSource(mediaSources, mode);
        }
    }

    @Override
    public void setDataSource(String url, int type, MediaPlayer.StrategyOptions options) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setDataSource(url, type, options);
        }
    }

    @Override
    public void setListener(VideoViewListener listener) {
        mVideoTextureViewListener = listener;
    }

    @Override
    public void initialize() {
        // Without options the native core is always used. The order matters: Setup() first, then
        // the cached surface (null and 0x0 if the surface is not yet available, in which case the
        // surface listener supplies it later), then initialize with the shared static settings,
        // and the relay listener last.
        mVideoTextureViewCore = new NativeGLVideoTextureView();
        mVideoTextureViewCore.Setup();
        mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth,
                mOutputSurfaceTextureHeight);
        mVideoTextureViewCore.initialize(externalLibraryDirectory, mNativeCrashListener, getContext());
        mVideoTextureViewCore.setListener(mVideoTextureViewCoreListener);
    }

    @Override
    public void initialize(MediaPlayer.MediaPlayerOptions options) {
        // options must not be null, since its field is read first. The Java GL core is chosen only
        // when externalRenderMode is 1 and the device runs API 16 or higher; for example, mode 1
        // on API 15, or any other mode, gives the native core.
        if(options.externalRenderMode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mVideoTextureViewCore = new JavaGLVideoTextureView();
        }
        else {
            mVideoTextureViewCore = new NativeGLVideoTextureView();
        }
        mVideoTextureViewCore.Setup();
        mVideoTextureViewCore.setSurfaceTexture(mOutputSurfaceTexture, mOutputSurfaceTextureWidth,
                mOutputSurfaceTextureHeight);
        // This core initialize takes the options as well as the shared library directory, crash
        // listener and Context.
        mVideoTextureViewCore.initialize(options, externalLibraryDirectory, mNativeCrashListener, getContext());
        mVideoTextureViewCore.setListener(mVideoTextureViewCoreListener);
    }

    @Override
    public void start() {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.start();
        }
    }

    @Override
    public boolean isPlaying() {
        if(mVideoTextureViewCore != null)
        {
            return mVideoTextureViewCore.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.pause();
        }
    }

    /**
     * release() runs before Finalize(), and the field is then nulled, so later calls become no-ops
     * and a new initialize() can build a fresh core. A second release() does nothing.
     */
    @Override
    public void release() {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.release();
            mVideoTextureViewCore.Finalize();
            mVideoTextureViewCore = null;
        }
    }

    @Override
    public void seekTo(int iSeekMsec) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.seekTo(iSeekMsec);
        }
    }

    @Override
    public void seekTo(int iSeekMsec, boolean accurateSeek) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.seekTo(iSeekMsec, accurateSeek);
        }
    }

    @Override
    public void seekToSource(int iSeekMsec) {
        if(mVideoTextureViewCore != null) {
            mVideoTextureViewCore.seekToSource(iSeekMsec);
        }
    }

    @Override
    public void setPlayRate(float rate) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setPlayRate(rate);
        }
    }

    @Override
    public void setVariablePlayRateOn(boolean on) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setVariablePlayRateOn(on);
        }
    }

    @Override
    public void setFilter(int filterType, String filterName) {
        if(mVideoTextureViewCore != null)
            mVideoTextureViewCore.setFilter(filterType, filterName);
    }

    @Override
    public void setVideoRotationMode(int degree) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setVideoRotationMode(degree);
        }
    }
    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setVideoScalingMode(videoScalingMode);
        }
    }
    @Override
    public void setVideoScaleRate(float videoScaleRate) {
        if(mVideoTextureViewCore != null)
        {
            mVideoTextureViewCore.setVideoScaleRate(videoScaleRate);
        }
    }
    @Override
    public int getDuration() {
        // Returns 0 when there is no core, the same value a core might report for unknown
        // duration.
        int nDuration = 0;
        if(mVideoTextureViewCore != null)
        {
            nDuration = mVideoTextureViewCore.getDuration();
        }
        return nDuration;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when there is no core.
        int nPosition = 0;
        if(mVideoTextureViewCore != null)
        {
            nPosition =  mVideoTextureViewCore.getCurrentPosition();
        }
        return nPosition;
    }

    @Override
    public View getView() {
        // The view itself is what callers add to their layout.
        return this;
    }


    @Override
    public void setLooping(boolean isLooping) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setLooping(isLooping);
        }
    }

    /**
     * A single volume value is forwarded; there is no separate right channel here.
     */
    @Override
    public void setVolume(float leftVolume) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setVolume(leftVolume);
        }
    }

    @Override
    public void prepareAsync() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsync();
        }
    }

    @Override
    public void prepare() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepare();
        }
    }

    @Override
    public void stop(boolean flag) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.stop(flag);
        }
    }

    /**
     * Returns null when there is no core.
     */
    @Override
    public YUVData getLastRenderYUVData() {
        if (mVideoTextureViewCore != null) {
            return mVideoTextureViewCore.getLastRenderYUVData();
        }
        return null;
    }

    @Override
    public String getPreloadRemoteAddr() {
        // Null when there is no core.
        String addr = null;
        if (mVideoTextureViewCore != null) {
            addr = mVideoTextureViewCore.getPreloadRemoteAddr();
        }
        return addr;
    }

    @Override
    public long getPreloadDownLoadSize() {
        // Returns 0 when there is no core.
        if (mVideoTextureViewCore != null) {
            return mVideoTextureViewCore.getPreloadDownLoadSize();
        }
        return 0;
    }

    @Override
    public String getSourceRemoteAddr() {
        // Null when there is no core.
        String addr = null;
        if (mVideoTextureViewCore != null) {
            addr = mVideoTextureViewCore.getSourceRemoteAddr();
        }
        return addr;
    }

    @Override
    public long getDownLoadSize() {
        if (mVideoTextureViewCore != null) {
            return mVideoTextureViewCore.getDownLoadSize();
        }
        return 0;
    }

    /**
     * The core check comes before the range check, so with no core the result is 0 even for a bad
     * recentTime. With a core, a recentTime of 0 or less returns -1 without calling the core, and
     * values above 60 are clamped: 90 becomes 60, while 30 is passed as is.
     */
    @Override
    public long getTcpSpeed(int recentTime) {
        if (mVideoTextureViewCore != null) {
            if(recentTime <= 0)
                return -1;
            if (recentTime >= 60)
                recentTime = 60;
            return mVideoTextureViewCore.getTcpSpeed(recentTime);
        }
        return 0;
    }

    @Override
    public void accurateRecordStart(String outputFileName) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.accurateRecordStart(outputFileName);
        }
    }

    @Override
    public void accurateRecordStart(MediaPlayer.AccurateRecorderOptions options) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.accurateRecordStart(options);
        }
    }

    @Override
    public void accurateRecordStop(boolean bStop) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.accurateRecordStop(bStop);
        }
    }

    /**
     * Without a duration the core receives 0 as the preload duration.
     */
    @Override
    public void preLoadDataSource(String preLoadSource) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.preLoadDataSource(preLoadSource, 0);
        }
    }

    @Override
    public void preLoadDataSource(String preLoadSource, int preloadDuration) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.preLoadDataSource(preLoadSource, preloadDuration);
        }
    }

    @Override
    public void delPreLoadDataSource(String delPreloadSource) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.delPreLoadDataSource(delPreloadSource);
        }
    }

    @Override
    public void setDataCacheTimeMs(int maxMs) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.setDataCacheTimeMs(maxMs);
        }
    }

    /**
     * These overloads pass their extra arguments to the core unchanged; the shorter ones add no
     * defaults of their own.
     */
    @Override
    public void prepareAsyncWithStartPos(int startPos) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsyncWithStartPos(startPos);
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean autoStart) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsyncWithStartPos(startPos, autoStart);
        }
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean autoStart, int volume) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.prepareAsyncWithStartPos(startPos, autoStart, volume);
        }
    }

    @Override
    public void backWardRecordAsync(String outputFile) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.backWardRecordAsync(outputFile);
        }
    }

    @Override
    public void backWardForWardRecordStart() {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.backWardForWardRecordStart();
        }
    }

    @Override
    public void backWardForWardRecordEndAsync(String outputFile) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.backWardForWardRecordEndAsync(outputFile);
        }
    }
    
    /**
     * Like every other call, a snapshot is silently skipped when no core exists, so the output
     * file is not written.
     */
    @Override
    public void grabDisplayShot(String outputPicPath) {
        if (mVideoTextureViewCore != null) {
            mVideoTextureViewCore.grabDisplayShot(outputPicPath);
        }
    }
}
