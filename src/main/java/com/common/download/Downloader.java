/*
 * Each download runs on its own thread: start enters it into the queue before the thread begins,
 * and run streams the URL's body to the target file, digests it and stores the finished row. On
 * success or failure the queue entry is removed before the listener is called.
 */
package com.common.download;

import android.content.Context;

import com.common.adwall.AdDatabase;
import com.common.adwall.AdInfo;

import common.io.FileDigest;
import common.io.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an ad's APK in the background into FileUtils.getFile(its URL), staying in the
 * DownloadQueue while it runs. A finished download is recorded with its MD5 for AdDatabase's
 * lookups before the listener hears of it.
 */
public final class Downloader extends Thread {
    private final Context context;
    private final AdInfo adInfo;
    private final DownloadListener listener;

    private Downloader(Context context, AdInfo adInfo, DownloadListener listener) {
        // Only the application context is held, so the running thread does not keep a passed-in
        // activity referenced.
        this.context = context.getApplicationContext();
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public static Downloader create(Context context, AdInfo adInfo, DownloadListener listener) {
        return new Downloader(context, adInfo, listener);
    }

    @Override
    public synchronized void start() {
        // Adding before super.start means find already sees the download before run begins.
        DownloadQueue.add(adInfo.fileUrl, this);
        super.start();
    }

    @Override
    public void run() {
        File file = FileUtils.getFile(adInfo.fileUrl);
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(adInfo.fileUrl).openConnection();
            OutputStream out = new FileOutputStream(file);
            try {
                InputStream in = connection.getInputStream();
                try {
                    byte[] buffer = new byte[8192];
                    // The loop ends at end of stream, when read returns -1.
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            } finally {
                out.close();
                connection.disconnect();
            }
            adInfo.fileMd5 = FileDigest.digest(file.getPath(), "MD5");
            adInfo.state = 1;
            new AdDatabase(context).recordDownloadFinished(adInfo);
        } catch (Exception e) {
            file.delete();
            DownloadQueue.remove(adInfo.fileUrl);
            listener.onInterrupted();
            return;
        }
        DownloadQueue.remove(adInfo.fileUrl);
        listener.onFinished();
    }
}
