/*
 * A synchronized map from URL to the running downloader, so a caller can find an active download;
 * a second add for the same URL replaces the earlier entry.
 */
package com.common.download;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloads running now, by URL.
 */
public final class DownloadQueue {
    private static final Map<String, Downloader> running = new HashMap<String, Downloader>();

    public static synchronized Downloader find(String url) {
        return running.get(url);
    }

    static synchronized void add(String url, Downloader downloader) {
        running.put(url, downloader);
    }

    static synchronized void remove(String url) {
        running.remove(url);
    }
}
