/*
 * Checks that VideoTextureView forwards playback calls to its core view and passes core events on
 * to its listener. initialize() picks the core: NativeGLVideoTextureView by default,
 * JavaGLVideoTextureView when options.externalRenderMode is 1. Calls made before initialize or
 * after release do nothing and return zero or null. Surface callbacks, trace-id logging and
 * network figures each get their own test. Events reach a Recorder as strings, and events that are
 * posted need the main looper run by idle().
 */
package android.slkmedia.mediaplayerwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.slkmedia.mediaplayer.JavaGLVideoTextureView;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.NativeGLVideoTextureView;
import android.slkmedia.mediaplayer.VideoViewListener;
import android.slkmedia.mediaplayerwidget.infocollection.CloudyTraceInfoCollector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoTextureViewTest {
    /**
     * Its host, media.example, is expected back from getSourceRemoteAddr.
     */
    private static final String URL = "http://media.example/v.mp4";

    /** Records the events the widget hands its listener. */
    static class Recorder implements VideoViewListener {
        final List<String> events = new ArrayList<>();

        public void onBufferingUpdate(int percent) { events.add("buffering " + percent); }
        public void onCompletion() { events.add("completion"); }
        public void onError(int error, int extra) { events.add("error " + error); }
        public void onInfo(int what, int extra) { events.add("info " + what + "," + extra); }
        public void onPrepared() { events.add("prepared"); }
        /**
         * Spelled with a capital O to match the method declared by VideoViewListener.
         */
        public void OnSeekComplete() { events.add("seek"); }
        public void onVideoSizeChanged(int width, int height) { events.add("size " + width + "x" + height); }
        public void onMediaPlayerEvent(MediaPlayer.MPMediaPlayerEvent event) { events.add("event"); }
    }

    private VideoTextureView view;
    private Recorder recorder;

    @Before
    public void setUp() {
        view = new VideoTextureView(RuntimeEnvironment.getApplication());
        recorder = new Recorder();
        view.setListener(recorder);
    }

    private NativeGLVideoTextureView core() {
        // Reads the core field directly; the cast holds only while the default core is in use.
        return (NativeGLVideoTextureView) view.mVideoTextureViewCore;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playbackReachesCoreAndEventsReachListener() {
        // Static and set before initialize, because the core is expected to carry this directory
        // from creation.
        VideoTextureView.setExternalLibraryDirectory("/data/lib");
        view.initialize();
        assertEquals("/data/lib", core().externalLibraryDirectory);
        view.setDataSource(URL, 0);
        view.prepareAsync();
        idle();
        view.start();
        assertTrue(view.isPlaying());
        view.setVolume(0.5f);
        view.setPlayRate(2f);
        view.setLooping(true);
        view.seekTo(3000);
        idle();
        assertEquals(3000, view.getCurrentPosition());
        view.pause();
        assertFalse(view.isPlaying());
        // Only prepared, seek and the two info 1001 entries reach the Recorder: extra 1 before the
        // seek and 0 after it. Volume, rate and looping produce no events.
        assertEquals(List.of("prepared", "info 1001,1", "seek", "info 1001,0"), recorder.events);
        assertEquals(0.5f, core().volume, 0);
        assertEquals(2f, core().playRate, 0);
        assertTrue(core().looping);

        Recorder swapped = new Recorder();
        view.setListener(swapped);
        // An empty data source makes prepare report "error 1", which goes to the swapped listener.
        view.setDataSource("", 0);
        view.prepare();
        // The listener the view registered on its core; calling it directly simulates core events
        // without a real player.
        VideoViewListener coreListener = view.mVideoTextureViewCoreListener;
        coreListener.onCompletion();
        coreListener.onBufferingUpdate(50);
        coreListener.onVideoSizeChanged(640, 360);
        coreListener.onMediaPlayerEvent(new MediaPlayer.MPMediaPlayerEvent());
        assertEquals(List.of("error 1", "completion", "buffering 50", "size 640x360", "event"), swapped.events);
        // The replaced Recorder still holds its four entries, so setListener moves the events that
        // follow to the new listener only.
        assertEquals(4, recorder.events.size());

        NativeGLVideoTextureView released = core();
        view.release();
        assertTrue(released.released);
        // release() releases the core and then drops it, so later calls find no core.
        assertNull(view.mVideoTextureViewCore);
    }

    @Test
    public void callsBeforeInitializeAndAfterReleaseAreIgnored() {
        view.start();
        view.seekTo(10);
        assertFalse(view.isPlaying());
        view.initialize();
        view.release();
        view.setDataSource(URL, 0);
        view.prepare();
        // Checked as a sum: duration, position, download size and TCP speed must all come back 0
        // with no core.
        assertEquals(0, view.getDuration() + view.getCurrentPosition() + view.getDownLoadSize() + view.getTcpSpeed(10));
        assertNull(view.getSourceRemoteAddr());
        assertNull(view.getLastRenderYUVData());
        assertEquals(List.of(), recorder.events);

        view.initialize();
        view.setDataSource(URL, 0);
        view.prepare();
        // Calling initialize again after release creates a working core, so prepare reaches the
        // listener again.
        assertEquals(List.of("prepared"), recorder.events);
    }

    @Test
    public void surfaceIsHandedToEveryCore() {
        SurfaceTexture texture = new SurfaceTexture(0);
        // A texture offered before initialize is kept by the view and handed to the core once it
        // exists.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 360);
        view.initialize();
        assertSame(texture, core().surfaceTexture);
        view.getSurfaceTextureListener().onSurfaceTextureSizeChanged(texture, 320, 180);
        assertEquals(320, core().surfaceWidth);
        assertEquals(180, core().surfaceHeight);
        view.getSurfaceTextureListener().onSurfaceTextureDestroyed(texture);
        assertNull(core().surfaceTexture);
        // Destroying the texture clears both the texture and the stored size on the core.
        assertEquals(0, core().surfaceWidth);
    }

    @Test
    public void javaGlCoreIsChosenForExternalRenderMode() {
        MediaPlayer.MediaPlayerOptions options = new MediaPlayer.MediaPlayerOptions();
        options.externalRenderMode = 1;
        view.initialize(options);
        assertTrue(view.mVideoTextureViewCore instanceof JavaGLVideoTextureView);
        options.externalRenderMode = 0;
        // Calling initialize again with mode 0 replaces the Java GL core with the default one.
        view.initialize(options);
        assertFalse(view.mVideoTextureViewCore instanceof JavaGLVideoTextureView);
        view.setDataSource(URL, 0);
        view.prepare();
        assertEquals(List.of("prepared"), recorder.events);
    }

    @Test
    public void traceIdCollectsInfoAndSeekEvents() {
        view.initialize();
        ShadowLog.clear();
        view.setDataSource(URL, 0, "trace-1", 0);
        Object collector = view.infoCollector;
        assertEquals("trace-1", ((CloudyTraceInfoCollector) collector).mTraceId);
        view.setDataSource(URL, 0, (String) null, 0);
        // A null trace id keeps the existing collector instead of replacing or clearing it.
        assertSame(collector, view.infoCollector);
        view.prepare();
        view.start();
        view.seekTo(100);
        idle();
        String logs = ShadowLog.getLogsForTag(CloudyTraceInfoCollector.TAG).toString();
        // The collector logs info and seek events tagged with the trace id while the listener
        // still gets them.
        assertTrue(logs.contains("traceid=trace-1 info what=1001 extra=1"));
        assertTrue(logs.contains("traceid=trace-1 seek complete"));
        assertEquals(List.of("prepared", "info 1001,1", "seek"), recorder.events);
    }

    @Test
    public void networkFiguresComeFromCoreWithSpeedWindow() {
        // With no core, the TCP speed is 0.
        assertEquals(0, view.getTcpSpeed(30));
        view.mVideoTextureViewCore = new NativeGLVideoTextureView() {
            @Override
            public long getTcpSpeed(int recentTime) {
                return recentTime;
            }
        };
        // With a core that echoes its window, a window of 0 gives -1, 30 gives 30 and 90 gives 60.
        assertEquals(-1, view.getTcpSpeed(0));
        assertEquals(30, view.getTcpSpeed(30));
        assertEquals(60, view.getTcpSpeed(90));
        view.setDataSource(URL, 0);
        view.preLoadDataSource("http://cdn.example/next.mp4");
        // The remote addresses are the hosts of the data source URL and the preload URL.
        assertEquals("media.example", view.getSourceRemoteAddr());
        assertEquals("cdn.example", view.getPreloadRemoteAddr());
        assertEquals(0, view.getDownLoadSize() + view.getPreloadDownLoadSize());
    }
}
