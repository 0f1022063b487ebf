/*
 * Runnable posted by AdWebBridge.downloadApk that allows one download per URL. If DownloadQueue
 * has no entry for the URL, it builds an AdInfo from the page's string arguments and starts a
 * Downloader with a DownloadCallback. Otherwise it sends message 3 so the user sees the
 * already-queued toast.
 */
package com.common.adwall;

import android.os.Message;

import com.common.download.DownloadQueue;
import com.common.download.Downloader;

final class DownloadTask implements Runnable {
	
	final AdWebBridge bridge;
	
	private final String coins;
	private final String md5;
	private final String url;
    private final String id;
    private final String name;
    private final String packName;
    private final String versionCode;
    
    DownloadTask(AdWebBridge bridge, String downloadURL, String adId, String md5, String appName, String packName, 
    		String versionCode, String coins) {
		this.bridge = bridge;
		this.url = downloadURL;
		this.id = adId;
		this.md5 = md5;
		this.name = appName;
		this.packName = packName;
		this.versionCode = versionCode;
		this.coins = coins;
	}

	@Override
    public void run() {
        // The URL is the only duplicate key; the same package from a different URL starts another
        // download.
        if (DownloadQueue.find(url) == null) {
            AdInfo adInfo = new AdInfo();
            // id, versionCode and coins must be decimal integers; a non-numeric value throws
            // NumberFormatException out of run before anything is queued.
            adInfo.apkId = Integer.parseInt(id);
            adInfo.fileUrl = url;
            adInfo.fileMd5 = md5;
            adInfo.appName = name;
            adInfo.packName = packName;
            adInfo.versionCode = Integer.parseInt(versionCode);
            adInfo.coin = Integer.parseInt(coins);
            Downloader.create(bridge.context, adInfo, new DownloadCallback(this, url, packName)).start(); // 开始下载
        } else {
            Message m = Message.obtain(bridge.messageHandler, 3, url);
            m.sendToTarget();
        }
    }
    
}
