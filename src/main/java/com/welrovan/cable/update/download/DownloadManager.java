package com.welrovan.cable.update.download;

import com.welrovan.cable.update.update.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the new APK into Constant.getDownPath() on its own thread, one file at a time, and
 * posts each state as a DownloadInfo on EventBus: "wait", "download" at every new percent, then
 * "over" or "error" (the partial file is removed).
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void download(String url) {
        String path = url.split("[?#]")[0];
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        post(url, fileName, "wait", 0);
        executor.execute(() -> load(url, fileName));
    }

    private void load(String url, String fileName) {
        File file = new File(Constant.getDownPath(), fileName);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = conn.getContentLength();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        post(url, fileName, "download", progress);
                    }
                }
            }
            post(url, fileName, "over", 100);
        } catch (IOException e) {
            LogUtil.e("download " + url + " failed: " + e);
            file.delete();
            post(url, fileName, "error", 0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void post(String url, String fileName, String status, int progress) {
        DownloadInfo info = new DownloadInfo(url, fileName, status, progress);
        LogUtil.i(info.toString());
        EventBus.getDefault().post(info);
    }
}
