/*
 * Runs the download service under Robolectric against an embedded JDK HttpServer on the loopback
 * address that serves one fixed 64 KiB body. Path suffixes select a chunked reply, a reply that
 * stalls and then drops, or a slow reply. Tests act through the DownloadManager and
 * PhrikeApkStrategyManager facades. These post start-service intents, and deliver() hands those to
 * the service. The listener records statuses and completed ids in synchronized lists, which
 * waitFor polls. Latches make the server thread and the test thread take turns, and setUp clears
 * each singleton so every test starts with an empty database and fresh managers.
 */
package com.ant.phrike.core;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.aidl.entity.PhrikeDownloadApkEntity;
import com.ant.phrike.aidl.entity.PhrikeDownloadFileEntity;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.cabletv.host.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download service driven through its facades and intent protocol, from a local server. */
@RunWith(RobolectricTestRunner.class)
public class PhrikeDownloadServiceTest {
    /**
     * Every served file has these bytes, so each stored file can be compared to the whole array.
     */
    private final byte[] body = new byte[64 * 1024];
    /**
     * Holds the Range header of every request in order. A request without one is recorded as the
     * string "null".
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    /**
     * Released by the server thread once stalling.bin has sent its first half.
     */
    private final CountDownLatch firstPartSent = new CountDownLatch(1);
    /**
     * Released by the test after it has paused, so stalling.bin then sends its last bytes and
     * drops the connection.
     */
    private final CountDownLatch goOn = new CountDownLatch(1);
    /**
     * Released by onPhrikeIOException, and slow.bin waits for it before sending the rest.
     */
    private final CountDownLatch readFailed = new CountDownLatch(1);
    /**
     * The status of every update in order, across all downloads of the test.
     */
    private final List<DownloadStatus> updates = Collections.synchronizedList(new ArrayList<>());
    private final List<String> completed = Collections.synchronizedList(new ArrayList<>());
    private Application app;
    private HttpServer server;
    private PhrikeDownloadService service;
    private File folder;
    private int startId;
    /**
     * Read on the server thread, hence volatile. When set, a Range header is ignored and the whole
     * body is sent with 200.
     */
    private volatile boolean ignoresRange;

    /**
     * Only updates, completions and I/O failures are recorded. The other callbacks do nothing.
     */
    private final PhrikeListener listener = new PhrikeListener() {
        public void onPhrikeStart(DownloadEntityParent entry) { }
        public void onPhrikeConnect(DownloadEntityParent entry) { }
        public void onPhrikeUpdate(DownloadEntityParent entry) { updates.add(entry.getDownloadStatus()); }
        public void onPhrikeComplete(DownloadEntityParent entry, int code) { completed.add(entry.getDownloadId()); }
        public void onPhrikeTrace(DownloadEntityParent entry, String msg) { }
        public void onPhrikeException(DownloadEntityParent entry, String msg) { }
        public void onPhrikeError(DownloadEntityParent entry) { }
        public void onPhrikeNoSpace(DownloadEntityParent entry) { }
        public void onPhrikeIOException(DownloadEntityParent entry, String msg) { readFailed.countDown(); }
    };

    @Before
    public void setUp() throws Exception {
        // The progress pacer keeps the last time it let through; each test's clock starts anew.
        java.lang.reflect.Field pacer = TickTack.class.getDeclaredField("instance");
        pacer.setAccessible(true);
        // Clears the static instance so the next use builds a new pacer.
        pacer.set(null, null);
        for (int i = 0; i < body.length; i++) {
            // A varying pattern rather than zeros, so bytes written at a shifted offset mostly
            // fail the array comparisons.
            body[i] = (byte) (i * 31 + 7);
        }
        // Port 0 lets the system choose a free port, and url() reads it back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Stripping every non-digit from "bytes=N-" leaves N. For example, "bytes=33791-"
            // gives 33791. With no header, or when ignoresRange is set, the reply starts at 0.
            int from = range == null || ignoresRange ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from > 0) {
                // For from = 33791 this announces "bytes 33791-65535/65536".
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            // A length of 0 makes the server send the body chunked, without a Content-Length.
            boolean chunked = exchange.getRequestURI().getPath().endsWith("chunked.bin");
            // 200 for a whole body and 206 for a part. The declared length is what remains: 65536
            // - 33791 = 32745 in the example.
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, chunked ? 0 : body.length - from);
            OutputStream out = exchange.getResponseBody();
            // Only the first request stalls. A resume carries a Range header and takes the normal
            // path below.
            if (exchange.getRequestURI().getPath().endsWith("stalling.bin") && range == null) {
                // Sends the first half, waits for the test, sends a little more and drops the link.
                out.write(body, 0, body.length / 2);
                out.flush();
                firstPartSent.countDown();
                try {
                    goOn.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                // The header promised the whole body, but only 32768 + 1024 bytes arrive before
                // the exchange is closed, so the client sees a cut-short download.
                out.write(body, body.length / 2, 1024);
                out.flush();
                exchange.close();
                return;
            }
            if (exchange.getRequestURI().getPath().endsWith("slow.bin")) {
                // Sends the first half and the rest only once the client's read has timed out.
                out.write(body, 0, body.length / 2);
                out.flush();
                try {
                    readFailed.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                // The client's read has failed by now. Starting the final write at the half sends
                // the rest on the same connection, whatever Range was asked.
                from = body.length / 2;
            }
            out.write(body, from, body.length - from);
            out.close();
        });
        server.start();

        app = RuntimeEnvironment.getApplication();
        folder = new File(app.getCacheDir(), "phrike");
        // Clears the database controller's singleton so the next use opens it anew and no rows of
        // an earlier test remain.
        Field db = DBController2.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        PhrikeFileStrategyManager.instance = null;
        PhrikeApkStrategyManager.instance = null;
        // Files go to a folder in the app's cache directory, which the first test checks as the
        // files' parent.
        DownloadConfig.getInstance().init(app).setMinOperateInterval(0).setDownloadFolderPath(folder.getPath());
        // The service is only created here. Its start commands come from deliver().
        service = Robolectric.buildService(PhrikeDownloadService.class).create().get();
    }

    @After
    public void tearDown() {
        // Listeners are removed per entity class, so no test's listener outlives it.
        DataChanger.getInstance().removePhrikeListener(PhrikeDownloadFileEntity.class);
        DataChanger.getInstance().removePhrikeListener(PhrikeDownloadApkEntity.class);
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    /** Hands the intents the facades sent to the service, copied through a Parcel as the system does. */
    private void deliver() {
        Intent intent;
        // Drains every start-service intent the shadow application has recorded since the last
        // call.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Parcel parcel = Parcel.obtain();
            // Writing and reading back through a Parcel makes the entities go through the same
            // marshalling as a real start, so one that does not parcel correctly fails here.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // Extras are unmarshalled with this class loader so the entity classes can be found.
            copy.setExtrasClassLoader(getClass().getClassLoader());
            // Each intent gets the next start id, as the system would number them.
            service.onStartCommand(copy, 0, ++startId);
        }
        // Runs the tasks that were posted to the main looper while the commands were handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        Thread.sleep(1);
        // Waits.until checks the condition and is handed deliver as the step to run between
        // checks, so intents the service sends itself are delivered while waiting.
        return Waits.until(done, this::deliver);
    }

    @Test
    public void addedDownloadsQueueCompleteAndAreStoredUntilDeleted() throws Exception {
        DownloadManager manager = new DownloadManager(PhrikeDownloadFileEntity.class);
        manager.register(listener);
        PhrikeDownloadFileEntity first = new PhrikeDownloadFileEntity("a", url("first.bin"), "pkg.a", null, 0, null, null, "A", null, "1", "1");
        PhrikeDownloadFileEntity second = new PhrikeDownloadFileEntity("b", url("second.bin"), "pkg.b", null, 0, null, null, "B", null, "1", "1");
        manager.addAll(new ArrayList<>(Arrays.asList(first, second)));
        deliver();
        // Right after delivery one download runs while the other is reported as waiting.
        assertTrue("one at a time: the second waits", updates.contains(DownloadStatus.waiting));

        assertTrue(waitFor(() -> completed.containsAll(Arrays.asList("a", "b"))));
        // Waits for the stored row of the second download to say completed, not only for the
        // callback.
        assertTrue(waitFor(() -> manager.queryDownloadEntry("b", true) != null
                && manager.queryDownloadEntry("b", true).getDownloadStatus() == DownloadStatus.completed));
        DownloadEntityParent stored = manager.queryDownloadEntry("a", true);
        File file = new File(stored.getDownloadFilePath());
        assertEquals(folder, file.getParentFile());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // 64 * 1024 = 65536.
        assertEquals(body.length, stored.getTotalLength().longValue());

        File other = new File(manager.queryDownloadEntry("b", true).getDownloadFilePath());
        manager.delete(stored);
        Thread.sleep(1);
        // Removes the first with delete and the second with cancelAll. Both rows and both files
        // must be gone afterwards.
        manager.cancelAll(new ArrayList<>(Collections.singletonList(manager.queryDownloadEntry("b", true))));
        deliver();
        assertNull(manager.queryDownloadEntry("a", true));
        assertNull(manager.queryDownloadEntry("b", true));
        assertTrue(!file.exists() && !other.exists());
        assertTrue(updates.contains(DownloadStatus.cancelled));
    }

    @Test
    public void pausedDownloadResumesFromTheStoredOffset() throws Exception {
        PhrikeApkStrategyManager manager = pauseHalfway("s");
        PhrikeDownloadApkEntity stored = manager.queryDownloadEntry("s");
        long offset = stored.getCurrentLength();
        // The pause came after the first part and before the end, so the stored length is strictly
        // between 0 and 65536.
        assertTrue(offset > 0 && offset < body.length);

        Thread.sleep(1);
        manager.resume(stored);
        assertTrue(waitFor(() -> completed.contains("s")));
        // The resume asks from one byte before the stored length. If 33792 bytes were stored the
        // header is "bytes=33791-". The whole-file comparison then shows the repeated byte landed
        // at its own place.
        assertEquals("bytes=" + (offset - 1) + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(new File(manager.queryDownloadEntry("s").getDownloadFilePath()).toPath()));
    }

    @Test
    public void aDownloadWithoutAContentLengthCompletes() throws Exception {
        DownloadManager manager = addFile("c", "chunked.bin", null);

        assertTrue(waitFor(() -> completed.contains("c")));
        DownloadEntityParent stored = manager.queryDownloadEntry("c", true);
        assertArrayEquals(body, Files.readAllBytes(new File(stored.getDownloadFilePath()).toPath()));
        // With no Content-Length sent, the total recorded after completion is still 65536.
        assertEquals(body.length, stored.getTotalLength().longValue());
    }

    @Test
    public void aResumeAnsweredWithTheWholeFileStoresItFromTheStart() throws Exception {
        PhrikeApkStrategyManager manager = pauseHalfway("w");

        // The resume now gets a 200 with the whole body instead of a 206. The stored file must
        // equal the body, so that body has to be written from offset 0 rather than appended.
        ignoresRange = true;
        Thread.sleep(1);
        manager.resume(manager.queryDownloadEntry("w"));
        assertTrue(waitFor(() -> completed.contains("w")));
        assertArrayEquals(body, Files.readAllBytes(new File(manager.queryDownloadEntry("w").getDownloadFilePath()).toPath()));
    }

    @Test
    public void aDownloadWhoseMd5NeverMatchesEndsPausedNotCompleted() throws Exception {
        DownloadManager manager = addFile("m", "md5.bin", "00000000000000000000000000000000");

        // Waits for either outcome, so a wrong completion is seen at once instead of after a
        // timeout.
        assertTrue(waitFor(() -> !completed.isEmpty() || updates.contains(DownloadStatus.paused)));
        assertTrue("a file whose md5 differs on every try is not completed", completed.isEmpty());
        // The stored row, not only the callback, ends paused.
        assertTrue(waitFor(() -> manager.queryDownloadEntry("m", true).getDownloadStatus() == DownloadStatus.paused));
    }

    @Test
    public void aReadTimeoutPartwayStillStoresTheWholeFile() throws Exception {
        // A short timeout makes the read of slow.bin fail while the server holds back the second
        // half. The finally block puts back 5000 for the tests that follow.
        Constants.setTimeOut(500);
        DownloadManager manager;
        try {
            manager = addFile("t", "slow.bin", null);
            assertTrue(waitFor(() -> completed.contains("t")));
        } finally {
            Constants.setTimeOut(5000);
        }
        // A single request means the client went on reading after the timeout instead of asking
        // again with a Range header.
        assertEquals("the rest came on the same connection", 1, ranges.size());
        assertArrayEquals(body, Files.readAllBytes(new File(manager.queryDownloadEntry("t", true).getDownloadFilePath()).toPath()));
    }

    /** Adds a file download of the served name under the id, with the md5 it must match (null: none). */
    private DownloadManager addFile(String id, String name, String md5) {
        DownloadManager manager = new DownloadManager(PhrikeDownloadFileEntity.class);
        manager.register(listener);
        // Each id also names its package, "pkg." + id, and its title, the upper-cased id.
        manager.add(new PhrikeDownloadFileEntity(id, url(name), "pkg." + id, md5, 0, null, null, id.toUpperCase(), null, "1", "1"));
        deliver();
        return manager;
    }

    /** Adds a download of stalling.bin under the id, lets its first part arrive and pauses it there. */
    private PhrikeApkStrategyManager pauseHalfway(String id) throws Exception {
        PhrikeApkStrategyManager manager = PhrikeApkStrategyManager.getInstance();
        manager.register(listener);
        PhrikeDownloadApkEntity entry = new PhrikeDownloadApkEntity();
        entry.setDownloadId(id);
        entry.setDownloadUrl(url("stalling.bin"));
        manager.add(entry);
        deliver();
        // The server has sent the first half and is now blocked on goOn.
        assertTrue(firstPartSent.await(10, TimeUnit.SECONDS));
        // Waits until the client has reported downloading, so the pause below comes mid-transfer.
        assertTrue("the first part arrives", waitFor(() -> updates.contains(DownloadStatus.downloading)));

        manager.pause(entry);
        // The pause is delivered while the server is still blocked, so no more bytes have arrived
        // yet.
        deliver();
        // Releases the server, which sends 1024 more bytes and then closes the connection.
        goOn.countDown();
        assertTrue(waitFor(() -> updates.contains(DownloadStatus.paused)));
        return manager;
    }
}
