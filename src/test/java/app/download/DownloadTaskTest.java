/*
 * Runs DownloadTask against a local MockWebServer that serves a 5000-byte pattern. The dispatcher
 * sends the whole body when there is no Range header or the path is /whole, a 206 slice for
 * "bytes=a-b", and 404, chunked or 500 replies on special paths. Every Range header the task sends
 * is added to ranges, so tests can check where a download resumed and how often it was tried.
 * Downloads finish off the test thread, so run() waits on the Recorder's latch, which counts down
 * on complete or error.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.DownloadInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final byte[] content = new byte[5000];
    private final List<String> ranges = new ArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each byte is i*7 cut to 8 bits, e.g. i = 40 gives 280, stored as 24, so a copy at the
        // wrong offset fails the comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String range = request.getHeader("Range");
                // Special paths are matched before the Range check, so /missing and /chunked never
                // add to ranges.
                if (path.equals("/missing")) return new MockResponse().setResponseCode(404);
                if (path.equals("/chunked")) return new MockResponse().setChunkedBody("abc", 2);
                if (range == null || path.equals("/whole")) return new MockResponse().setBody(new Buffer().write(content));
                // Recorded before the /broken check, so every failing attempt there also counts in
                // ranges.
                ranges.add(range);
                if (path.equals("/broken")) return new MockResponse().setResponseCode(500);
                Matcher m = Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(range);
                // matches() must run before group(); the end is clamped to 4999, so "bytes=0-5000"
                // returns 4999 - 0 + 1 = 5000 bytes and "bytes=1200-5000" returns 3800.
                m.matches();
                int from = Integer.parseInt(m.group(1));
                int to = Math.min(Integer.parseInt(m.group(2)), content.length - 1);
                return new MockResponse().setResponseCode(206)
                        .setBody(new Buffer().write(content, from, to - from + 1));
            }
        });
        // Port 0 lets the system choose a free port on the loopback address.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Records what the task reports and waits for its end. */
    static class Recorder implements TaskCallback {
        final List<String> events = new ArrayList<>();
        /**
         * Not final, because tests install a fresh latch before each further download by the same
         * task.
         */
        CountDownLatch done = new CountDownLatch(1);

        /**
         * Synchronized because callbacks come from the download thread while the test thread reads
         * events.
         */
        public synchronized void onStart(String fileName, boolean isUnSilent) { events.add("start"); }
        public synchronized void onProgress(String fileName) { events.add("progress"); }
        /**
         * Both completion callbacks record "complete" and release the latch, so tests do not tell
         * foreground from background completion.
         */
        public synchronized void onComplete(String fileName) { events.add("complete"); done.countDown(); }
        public synchronized void onCompleteBackground(String fileName) { events.add("complete"); done.countDown(); }
        public synchronized void onError(String fileName, boolean isUnSilent) { events.add("error"); done.countDown(); }
    }

    private DownloadTask task(String path, String name, Recorder recorder) {
        DownloadInfo info = new DownloadInfo();
        info.apkName = name;
        // supportsRange lets the task send a Range header, which the dispatcher answers with a 206
        // slice.
        info.supportsRange = true;
        info.downloadUrls = new ArrayList<>();
        // A null path becomes an empty URL, which reportsErrorCodes expects to fail with 701.
        info.downloadUrls.add(path == null ? "" : server.url(path).toString());
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), 1, info);
        task.setListener(recorder);
        return task;
    }

    private void run(DownloadTask task, Recorder recorder, File dir) throws Exception {
        task.download(dir);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void downloadsFileWithRangeAndAnswersQueries() throws Exception {
        File dir = tmp.newFolder();
        Recorder recorder = new Recorder();
        DownloadTask task = task("/app.apk", "app.apk", recorder);
        run(task, recorder, dir);

        File saved = new File(dir, "app.apk");
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        assertEquals("start", recorder.events.get(0));
        assertEquals("progress", recorder.events.get(1));
        assertEquals("complete", recorder.events.get(recorder.events.size() - 1));
        // The request runs to 5000, one past the last index, and the dispatcher clamps that end.
        assertEquals(List.of("bytes=0-5000"), ranges);
        assertEquals(saved.getAbsolutePath(), task.getFileName());
        assertEquals("0B", task.getRemainingSize());
        assertEquals(DownloadTask.STATE_COMPLETE, task.getState());
        assertFalse(task.isRetrying());

        // Two DownloadInfo objects count as the same task only when their download URLs match;
        // /other.apk does not.
        assertTrue(task.isSameTask(task.config));
        DownloadInfo other = new DownloadInfo();
        other.downloadUrls = new ArrayList<>(List.of(server.url("/other.apk").toString()));
        assertFalse(task.isSameTask(other));

        assertTrue(task.hasFile());
        task.deleteFile();
        assertFalse(task.hasFile());
        // The old latch is already at zero, so restart needs a new one to wait on.
        recorder.done = new CountDownLatch(1);
        task.restart(dir);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));

        recorder.done = new CountDownLatch(1);
        // downloadInto fetches another URL under another name in the directory passed to download.
        task.downloader.downloadInto(server.url("/b.apk").toString(), "b.apk");
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "b.apk").toPath()));
    }

    @Test
    public void resumesPartialFileAndSkipsWholeOne() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "app.apk").toPath(), java.util.Arrays.copyOf(content, 1200));
        Recorder recorder = new Recorder();
        run(task("/app.apk", "app.apk", recorder), recorder, dir);
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "app.apk").toPath()));
        // The 1200-byte prefix on disk makes the task resume at offset 1200 and request the
        // remaining 3800 bytes.
        assertEquals(List.of("bytes=1200-5000"), ranges);

        Recorder again = new Recorder();
        run(task("/app.apk", "app.apk", again), again, dir);
        assertEquals(List.of("complete"), again.events);
        // A file that is already whole reports only "complete" and sends no request, so ranges
        // keeps its single entry.
        assertEquals(1, ranges.size());

        // A file larger than the 5000-byte content is expected to end up replaced by exactly that
        // content.
        Files.write(new File(dir, "big.apk").toPath(), new byte[6000]);
        Recorder restarted = new Recorder();
        run(task("/big.apk", "big.apk", restarted), restarted, dir);
        assertEquals("complete", restarted.events.get(restarted.events.size() - 1));
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "big.apk").toPath()));

        // A server that ignores Range sends the whole file, which replaces the partial one.
        Files.write(new File(dir, "whole.apk").toPath(), java.util.Arrays.copyOf(content, 1200));
        Recorder whole = new Recorder();
        run(task("/whole", "whole.apk", whole), whole, dir);
        assertArrayEquals(content, Files.readAllBytes(new File(dir, "whole.apk").toPath()));
    }

    @Test
    public void reportsErrorCodes() throws Exception {
        File dir = tmp.newFolder();
        // A null URL and a name that climbs out of the folder with ".." both give 701; a 404 gives
        // 703 and a chunked reply gives 700.
        assertEquals(701, failWith(null, "a.apk", dir));
        assertEquals(701, failWith("/a.apk", "../a.apk", dir));
        assertEquals(703, failWith("/missing", "a.apk", dir));
        assertEquals(700, failWith("/chunked", "a.apk", dir));

        Recorder recorder = new Recorder();
        DownloadTask broken = task("/broken", "b.apk", recorder);
        run(broken, recorder, dir);
        assertEquals(705, broken.getErrorCode());
        assertTrue(broken.isRetrying());
        // The /broken 500 replies give 705 and leave the task retrying; ranges counts every ranged
        // request this test has sent.
        assertEquals(4, ranges.size());

        server.shutdown();
        // With the server shut down the connection fails, giving 704.
        assertEquals(704, failWith("/a.apk", "a.apk", dir));
    }

    private int failWith(String path, String name, File dir) throws Exception {
        Recorder recorder = new Recorder();
        DownloadTask task = task(path, name, recorder);
        run(task, recorder, dir);
        // Every failure reports only "error", with no start or progress before it.
        assertEquals(List.of("error"), recorder.events);
        assertEquals(DownloadTask.STATE_ERROR, task.getState());
        return task.getErrorCode();
    }
}
