/*
 * Downloads one entry over HTTP into a local file, retrying with the entry's primary URL and up to
 * two mirror URLs. run picks the destination through DownloadConfig and calls download in a loop
 * until a pass sets isInterrupt or the try count reaches three. Each pass connects, resumes with a
 * Range header from the stored length, and writes the body through a memory-mapped channel,
 * falling back to a RandomAccessFile if mapping fails. It then checks the file length and the
 * optional MD5. Progress and state live in the shared entry, are saved through DBController2, and
 * are reported to the DownloadListener and the optional PhrikeListener.
 */
package com.ant.phrike.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.aidl.entity.DownloadStatus;
import com.ant.phrike.config.DownloadConfig;
import com.ant.phrike.constant.Constants;
import com.ant.phrike.db.DBController2;
import com.ant.phrike.util.FileUtilities;
import com.ant.phrike.util.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The Download thread for downloading
 *
 */
public class DownloadThread implements Runnable {

    /**
     * Channel of the output file. It is opened in download before the NIO write and closed in that
     * method's finally block.
     */
    private FileChannel channel;
    private Context context;
    private DownloadListener listener;
    /**
     * The download record shared by every method. Its lengths, flags and status are both the
     * progress state and what gets saved to the database.
     */
    private DownloadEntityParent entry;

    private final Class<? extends DownloadEntityParent> cls;

    /**
     * Destination file from DownloadConfig. download looks it up again when it no longer exists,
     * and resetDownload and refreshData may delete it.
     */
    private File destFile;
    /**
     * Byte offset where writing starts in the current pass, derived from the entry's stored
     * current length.
     */
    private long startPos;
    /**
     * Index of the current try. 0 uses the primary URL, 1 the first mirror and 2 the second
     * mirror. Failures and resets raise it, and terminal states reset it to 0 in download's
     * finally block.
     */
    private int curTryTime;
    private String longTime;
    private PhrikeListener phrikeListener;

    private static final int TRY_TIMES = 3;
    /**
     * Set when a pass ends in pause, cancel, completion or final failure; this stops the loop in
     * run.
     */
    private boolean isInterrupt = false;

    public DownloadThread(Class<? extends DownloadEntityParent> cls,Context context, DownloadEntityParent entryParent, DownloadListener listener, PhrikeListener phrikeListener) {
        this.cls = cls;
        this.context = context;
        this.entry = entryParent;
        this.listener = listener;
        this.phrikeListener = phrikeListener;
        this.longTime = System.currentTimeMillis() + "";
    }

    @Override
    public void run() {

        destFile = DownloadConfig.getInstance().getDownloadFile(cls,entry);
        // An existing file is a partial download to resume, so its path is recorded before the
        // start callback sees the entry.
        if (destFile.exists()) {
            entry.setDownloadFilePath(destFile.getAbsolutePath());
        }


        if (phrikeListener!=null){
            entry.setDownloadStatus(DownloadStatus.start);
            phrikeListener.onPhrikeStart(entry);
        }

        // With no file on disk, any stored progress is stale. Lengths are zeroed and the try count
        // restarts before the first pass.
        if (destFile == null || !destFile.exists()) {
            resetDownloadState(entry);
        }

        // A pass that neither finishes nor stops raises curTryTime, so repeated failures end the
        // loop once it reaches TRY_TIMES.
        while (!isInterrupt && curTryTime < TRY_TIMES) {
            traceMessage(entry, "download start: " + "\nTRY_TIMES: " + curTryTime);
            if (DownloadConfig.getInstance().isDebug()) {
                Log.d("DownloadThread", "startDownloading-----connecting---download-" + System.currentTimeMillis());
            }
            download();
        }

    }

    /**
     * Downloading
     */
    private void download() {

        String downloadUrl = null;
        URL url = null;
        HttpURLConnection conn = null;

        RandomAccessFile out = null;
        BufferedInputStream bis = null;

        if (phrikeListener != null) {
            entry.setDownloadStatus(DownloadStatus.connecting);
            phrikeListener.onPhrikeConnect(entry);
        }

        // Pause and cancel flags are cleared so the write loops run this pass. The entry is saved
        // with status connecting before any network work.
        entry.setIsCanceled(false);
        entry.setIsPaused(false);

        if (destFile != null && destFile.exists()) {
            entry.setDownloadFilePath(destFile.getAbsolutePath());
        }
        DBController2.getInstance().newOrUpdate(entry);

        try {

            // A reset in an earlier pass may have deleted the file and blanked its path, so a
            // fresh path is fetched and saved at once.
            if (destFile == null || !destFile.exists()) {
                destFile = DownloadConfig.getInstance().getDownloadFile(cls,entry);
                // update the download file path in db immediately
                entry.setDownloadFilePath(destFile.getAbsolutePath());
                DBController2.getInstance().newOrUpdate(entry);
                traceMessage(entry, "destFile is not exist, now is create " + destFile);
            }

            // The try index picks the source: 0 the primary URL, 1 the first mirror, 2 the second
            // mirror. Any other value falls back to the primary URL.
            if (curTryTime == 0) {
                downloadUrl = UrlUtils.encodeUrl(entry.getDownloadUrl().trim());
                url = new URL(downloadUrl.trim());
                conn = (HttpURLConnection) url.openConnection();
                if (DownloadConfig.getInstance().isDebug()) {
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url1：" + entry.getDownloadUrl() + System.currentTimeMillis());
                }
            } else if (curTryTime == 1) {
                if (!TextUtils.isEmpty(entry.getDownloadReUrl1())) {
                    downloadUrl = UrlUtils.encodeUrl(entry.getDownloadReUrl1().trim());
                    url = new URL(downloadUrl.trim());
                    conn = (HttpURLConnection) url.openConnection();
                }
                if (DownloadConfig.getInstance().isDebug()) {
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url2：" + entry.getDownloadReUrl1() + System.currentTimeMillis());
                }
            } else if (curTryTime == 2) {
                if (!TextUtils.isEmpty(entry.getDownloadReUrl2())) {
                    downloadUrl = UrlUtils.encodeUrl(entry.getDownloadReUrl2().trim());
                    url = new URL(downloadUrl.trim());
                    conn = (HttpURLConnection) url.openConnection();
                }
                if (DownloadConfig.getInstance().isDebug()) {
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url3：" + entry.getDownloadReUrl2() + System.currentTimeMillis());
                }
            } else {
                downloadUrl = UrlUtils.encodeUrl(entry.getDownloadUrl().trim());
                url = new URL(downloadUrl.trim());
                conn = (HttpURLConnection) url.openConnection();
                if (DownloadConfig.getInstance().isDebug()) {
                    Log.d("DownloadThread", "startDownloading-----connecting---download-url1d：" + entry.getDownloadUrl() + System.currentTimeMillis());
                }
            }
            traceMessage(entry, "downloadurl: " + downloadUrl + "　filePath: " + (destFile != null ? destFile.getAbsolutePath() : entry.getDownloadFilePath()));
            // An empty mirror URL leaves conn null, so the pass uses the primary URL instead.
            // Example: curTryTime 1 with no first mirror connects to the primary URL again.
            if (conn == null) {
                downloadUrl = UrlUtils.encodeUrl(entry.getDownloadUrl().trim());
                url = new URL(downloadUrl.trim());
                conn = (HttpURLConnection) url.openConnection();
            }
            entry.setDownloadUrlUsed(downloadUrl);

            // Resumes one byte before the stored length. Example: current 1000, total 5000 gives
            // startPos 999. Current 0 gives -1, which the else branch turns into 0, and a value
            // past total-1 also becomes 0.
            startPos = entry.getCurrentLength() - 1;

            if (entry.getTotalLength() > 0 && startPos >= 0) {
                if (startPos > entry.getTotalLength() - 1) {
                    startPos = 0;
                }
            } else {
                startPos = 0;
            }

            // Range is sent only when resuming; a download from byte 0 is a plain GET.
            if (startPos != 0) {
                conn.setRequestProperty("Range", "bytes=" + startPos + "-");
            }

            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            // Redirects are not followed, so a 302 comes back as the response code and is handled
            // by the check below.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(Constants.CONNECT_TIME);
            conn.setReadTimeout(Constants.READ_TIME);
            // Asks for an unencoded body, so the byte count read matches the reported content
            // length and the bytes on disk.
            conn.setRequestProperty("Accept-Encoding", "identity");

            conn.connect();
            int responseCode = conn.getResponseCode();

            // HttpURLConnection returns -1 here when the length is unknown or does not fit in an
            // int.
            long streamLength = conn.getContentLength();

            makeWorldReadable(destFile.getPath());

            if (DownloadConfig.getInstance().isDebug()) {
                Log.d("DownloadThread", "startDownloading-----connecting-success--download-code:" + responseCode + System.currentTimeMillis());
            }

            // 206 and 200 are accepted on any try. A 302 is accepted only on the third try, and
            // its body is then written as the file.
            if ((responseCode == HttpURLConnection.HTTP_PARTIAL) || (responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && curTryTime == 2)) {

                if (DownloadConfig.getInstance().isDebug()) {
                    Log.d("DownloadThread", "startDownloading-----connecting-success--download-" + System.currentTimeMillis() + ":" + destFile.getAbsolutePath());
                }

                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP && curTryTime == 2) {
                    traceMessage(entry, "responseCode: 302 ,still download because of last downloading");
                }

                entry.setDownloadStatus(DownloadStatus.downloading);

                // A 200 carries the whole file from byte 0, even when a range was asked for.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    startPos = 0;
                    entry.setCurrentLength(0L);
                }

                // The total is taken from the response only when none is known yet. With a Range
                // request the content length covers just the remaining bytes.
                if ((entry.getTotalLength()==0L) && streamLength >= 0) {
                    entry.setTotalLength(streamLength);
                }

                bis = new BufferedInputStream(conn.getInputStream());
                out = new RandomAccessFile(destFile, "rw");

                // Remembered so the fallback writer can skip the bytes the NIO attempt already
                // wrote.
                long lengthBeforeNIO = entry.getCurrentLength();
                try {
                    channel = out.getChannel();
                    writeFileByNIO(channel, bis, startPos, streamLength);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    if (phrikeListener != null) {
                        phrikeListener.onPhrikeIOException(entry, e.toString());
                    }
                    traceMessage(entry, " NIO map IO Exception " + e.getMessage() + ", e.toString() " + e.toString());
                    // Fallback resumes after the mapped bytes. Example: startPos 999,
                    // lengthBeforeNIO 1000, and 2048 bytes written before the failure give current
                    // 3048, so writing resumes at 999 + 2048 = 3047.
                    writeFileByRandomAccessFile(out, bis, startPos + entry.getCurrentLength() - lengthBeforeNIO);
                }
                // Without a content length the total is the length written.
                if (entry.getTotalLength() == 0L && !entry.isPaused() && !entry.isCanceled()) {
                    entry.setTotalLength(entry.getCurrentLength());
                }

                // Verification runs when all bytes are in, or when the pass ended without pause or
                // cancel. A stream that ended early then fails the length check.
                if (entry.getCurrentLength().longValue() == entry.getTotalLength().longValue() || (!entry.isPaused() && !entry.isCanceled())) {
                    if (destFile.length() != entry.getTotalLength()) {
                        traceMessage(entry, "downloading failed: downloading file length is not the same: " + "\ndestFileLength: " + destFile.length()+ "\nstreamLength: " + entry.getTotalLength());
                        // resetDownload deletes the partial file, zeroes the lengths and counts a
                        // try, so the next pass starts over.
                        resetDownload(entry, destFile);
                    } else if (!TextUtils.isEmpty(entry.getMd5())) {
                        if (!FileUtilities.getFileMd5(destFile).equals(entry.getMd5())) {
                            traceMessage(entry, "downloading failed: md5 is not the same");
                            resetDownload(entry, destFile);
                        } else {
                            entry.setDownloadProgress(100.0f);
                            entry.setDownloadStatus(DownloadStatus.completed);
                        }
                    } else {
                        traceMessage(entry, "download success: " + "TRY_TIMES: " + curTryTime + " ");
                        entry.setDownloadProgress(100.0f);
                        entry.setDownloadStatus(DownloadStatus.completed);
                    }
                    // A reset above can push the try count to TRY_TIMES. Example: curTryTime 2
                    // with a length mismatch becomes 3, and the download is paused instead of
                    // tried again.
                    if (curTryTime == TRY_TIMES) {
                        pauseDownloadInAccident();
                    }
                }
            } else {
                traceMessage(entry, "download connection return responseCode: " + responseCode + " TRY_TIMES: " + curTryTime);
                // Unaccepted codes move on to the next URL until the last try, which pauses the
                // download.
                if (curTryTime < TRY_TIMES - 1) {
                    isInterrupt = false;
                    curTryTime++;
                } else {
                    pauseDownloadInAccident();
                }
            }
            // Only these three outcomes stop the loop here. Otherwise the next pass runs with the
            // raised try count.
            if (entry.isPaused() && entry.getCurrentLength().longValue() != entry.getTotalLength().longValue()) {
                entry.setDownloadStatus(DownloadStatus.paused);
                refreshData(destFile);
                isInterrupt = true;
                listener.onDownloadPaused();
            } else if (entry.isCanceled()) {
                entry.setDownloadStatus(DownloadStatus.cancelled);
                refreshData(destFile);
                isInterrupt = true;
                listener.onDownloadCancelled();
            } else if (entry.getDownloadStatus() == DownloadStatus.completed) {
                traceMessage(entry, "downloading finish " + " TRY_TIMES: " + curTryTime);
                refreshData(destFile);
                isInterrupt = true;
                listener.onDownloadCompleted();
                if (phrikeListener != null) {
                    phrikeListener.onPhrikeComplete(entry,curTryTime);
                }
            }
        } catch (IOException e) {

            if (DownloadConfig.getInstance().isDebug()) {
                Log.d("DownloadThread", "startDownloading-----connecting-success--download-" + System.currentTimeMillis(), e);
            }
            e.printStackTrace();
            if (phrikeListener != null) {
                phrikeListener.onPhrikeIOException(entry, e.toString());
            }
            traceMessage(entry, "downloading IO Exception: " + e.toString());

            // Errors whose text mentions space or a missing file discard the partial file.
            // resetDownload counts a try, and the step below adds another. Example: curTryTime 0
            // ends at 2.
            if (e.toString().contains("space") || e.toString().contains("No such file")) {
                if (phrikeListener != null) {
                    phrikeListener.onPhrikeNoSpace(entry);
                }
                resetDownload(entry, destFile);
            }

            if (curTryTime < TRY_TIMES - 1) {
                isInterrupt = false;
                curTryTime++;
            } else {
                pauseDownloadInAccident();
            }
        } catch (Exception e) {
            if (DownloadConfig.getInstance().isDebug()) {
                Log.d("DownloadThread", "startDownloading-----connecting-success--download-", e);
            }
            if (phrikeListener != null) {
                phrikeListener.onPhrikeException(entry, e.toString());
            }
            traceMessage(entry, "download Exception: " + e.toString());

            // Any other failure before the last try deletes the file and restarts from zero on the
            // next URL. On the last try the download is paused.
            if (curTryTime < TRY_TIMES - 1) {
                isInterrupt = false;
                resetDownload(entry, destFile);
            } else {
                pauseDownloadInAccident();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (bis != null) bis.close();

                if (out != null) out.close();

                if (channel != null) channel.close();
            } catch (Exception e) {
                // do nothing
            }
            // Terminal states reset the try count, so a later run starts again from the primary
            // URL.
            if (entry != null && (entry.getDownloadStatus() == DownloadStatus.paused || entry.getDownloadStatus() == DownloadStatus.cancelled || entry.getDownloadStatus() == DownloadStatus.completed || entry.getDownloadStatus() == DownloadStatus.error)) {
                curTryTime = 0;
            }
            // Runs on every path, so the entry's final lengths and status are saved or the file is
            // cleaned up.
            refreshData(destFile);
        }

    }

    /**
     * Writes the stream into the file from the given position without memory mapping
     */
    private void writeFileByRandomAccessFile(RandomAccessFile randomFile, BufferedInputStream bis, long startPos) throws IOException {
        // Nothing can be written without both the file and the stream, so it returns without
        // touching progress.
        if (randomFile == null || bis == null) {
            return;
        }
        byte[] buffer = new byte[3072];
        int size = 0;
        randomFile.seek(startPos);
        // Pause and cancel are checked before each 3072-byte chunk, so setting either stops
        // writing after at most one more chunk.
        while (!entry.isCanceled() && !entry.isPaused()) {
            size = bis.read(buffer, 0, 3072);
            if (size == -1) {
                break;
            } else {
                randomFile.write(buffer, 0, size);
                // current length counts every byte written, which the resume offset and the final
                // length check rely on.
                entry.setCurrentLength(entry.getCurrentLength() + size);
                listener.onDownloadProgressChanged(entry.getCurrentLength());
            }
        }
    }

    /**
     * 写文件
     */
    private void writeFileByNIO(FileChannel channel, BufferedInputStream bis, long startPos, long streamLength) throws IOException {
        if (DownloadConfig.getInstance().isDebug()) {
            Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-" + System.currentTimeMillis());
        }

        byte[] buffer = new byte[3072];
        int size = 0;
        // Maps exactly streamLength bytes from startPos. A negative length makes map throw
        // IllegalArgumentException, which the caller catches and handles by using the
        // RandomAccessFile writer.
        MappedByteBuffer buf = channel.map(FileChannel.MapMode.READ_WRITE, startPos, streamLength);

        if (DownloadConfig.getInstance().isDebug()) {
            Log.d("DownloadThread", "startDownloading-----connecting-success--writeFileByNIO1-" + System.currentTimeMillis());
        }
        while (!entry.isCanceled() && !entry.isPaused()) {
            size = bis.read(buffer, 0, 3072);
            if (size == -1) {
                break;
            } else {
                // Each put advances the buffer position, so chunks land one after another from
                // startPos.
                buf.put(buffer, 0, size);
                entry.setCurrentLength(entry.getCurrentLength() + size);
                listener.onDownloadProgressChanged(entry.getCurrentLength());
            }
        }
    }

    /**
     * 下载意外暂停
     */
    private void pauseDownloadInAccident() {
        // Marks the entry paused and stops the run loop, keeping the partial file so a later run
        // can resume.
        entry.setIsPaused(true);
        entry.setDownloadStatus(DownloadStatus.paused);
        listener.onDownloadPaused();
        isInterrupt = true;
    }

    /**
     * 重置下载状态
     */
    private void resetDownloadState(DownloadEntityParent entry) {
        // Zeroes progress and restarts the try count but leaves the file on disk, unlike
        // resetDownload.
        entry.setDownloadProgress(0.0f);
        entry.setCurrentLength(0L);
        entry.setTotalLength(0L);
        entry.setDownloadStatus(DownloadStatus.downloading);
        curTryTime = 0;
    }

    /**
     * 重置下载状态
     */
    private void resetDownload(DownloadEntityParent download, File destFile) {
        // Zeroes progress, counts a try and deletes the file, blanking its stored path so download
        // fetches a fresh one.
        download.setDownloadProgress(0.0f);
        download.setCurrentLength(0L);
        download.setTotalLength(0L);
        download.setDownloadStatus(DownloadStatus.downloading);
        // Raising the try count here makes the next pass use the next mirror URL.
        curTryTime++;
        if (destFile.exists()) {
            download.setDownloadFilePath("");
            destFile.delete();
        }
    }

    /**
     * 刷新数据库
     */
    private void refreshData(File destFile) {
        // Cancelled downloads lose their progress and file. This branch does not write the entry
        // to the database.
        if (entry.getDownloadStatus() == DownloadStatus.cancelled) {
            entry.setDownloadProgress(0.0f);
            entry.setCurrentLength(0L);
            entry.setTotalLength(0L);
            if (destFile.exists()) {
                entry.setDownloadFilePath("");
                destFile.delete();
            }
        } else if (entry.getDownloadStatus() == DownloadStatus.error) {
            // An error state removes the database row and the file.
            DBController2.getInstance().delete(cls,  entry);
            if (destFile.exists()) {
                destFile.delete();
            }
        } else {
            // Paused, completed, downloading and other states keep the file path and save the
            // entry.
            if (destFile.exists()) {
                entry.setDownloadFilePath(destFile.getAbsolutePath());
            }
            DBController2.getInstance().newOrUpdate(entry);
        }
    }

    /**
     * Makes the given path readable by everyone and writable only by the owner
     */
    private void makeWorldReadable(String path) {
        File file = new File(path);
        try {
            // Grants read to everyone, removes write for everyone, then restores write for the
            // owner. Reversing the last two calls would leave the owner unable to write.
            file.setReadable(true, false);
            file.setWritable(false, false);
            file.setWritable(true, true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private void traceMessage(DownloadEntityParent download, String message) {

        // Exceptions from the trace callback are swallowed, so tracing cannot abort a download
        // pass.
        try {
            if (phrikeListener != null) {
                phrikeListener.onPhrikeTrace(download, message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks the owner receives for progress and for the completed, paused and cancelled
     * outcomes of a pass.
     */
    interface DownloadListener {
        /**
         * Receives the entry's total bytes written so far after each chunk.
         */
        void onDownloadProgressChanged(long currentSize);

        void onDownloadCompleted();

        void onDownloadPaused();

        void onDownloadCancelled();
    }
}
