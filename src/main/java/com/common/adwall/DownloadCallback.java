/*
 * Download listener that reports through the bridge's messageHandler. An interruption sends code
 * 1, and a completion sends code 2 and then tells the page the item is in state 1.
 */
package com.common.adwall;

import android.os.Message;

import com.common.download.DownloadListener;

final class DownloadCallback implements DownloadListener {
	
	final DownloadTask task;
	private final String url;
	private final String packName;
	
	DownloadCallback(DownloadTask task, String downloadUrl, String packName) {
		this.task = task;
		this.url = downloadUrl;
		this.packName = packName;
	}

	@Override
    public void onInterrupted() {
        Message m = Message.obtain(task.bridge.messageHandler, 1, url);
        m.sendToTarget();
    }

    @Override
    public void onFinished() {
        Message m = Message.obtain(task.bridge.messageHandler, 2, url);
        m.sendToTarget();
        // Goes through AdWebBridge.change, so the JavaScript call is posted to mainHandler; url is
        // passed as change()'s first argument and packName as the second.
        task.bridge.change(url, packName, 1);
    }

}
