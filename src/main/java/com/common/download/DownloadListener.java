package com.common.download;

/**
 * Told on the download's own thread how it ended.
 */
public interface DownloadListener {
    void onInterrupted();

    void onFinished();
}
