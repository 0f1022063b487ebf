/*
 * Exposes methods to JavaScript in a WebView ad wall and turns each call into a Runnable posted on
 * mainHandler, so the work runs on the thread that built the bridge instead of the WebView's
 * JavaScript thread. The constructor loads the maxcoins threshold from the "ad" preferences. It
 * also registers a StateChangeReceiver whose StateChangeListener pushes install results back into
 * the page. Tasks share the bridge's context, webView, prefs and messageHandler, and toasts and
 * the exit dialog go through messageHandler. The receiver stays registered until the page calls
 * unregisterReceiver.
 */
package com.common.adwall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.receiver.StateChangeReceiver;

import common.util.Prefs;

public final class AdWebBridge {
    
	/**
	 * Turns numbered messages 1 to 4 from the download callbacks and ExitDialogTask into toasts or
	 * the exit dialog; it binds to the Looper of the thread constructing the bridge.
	 */
	final Handler messageHandler = new BridgeMessageHandler(this);
    Context context;
    WebView webView;
    Prefs prefs;
    
    /**
     * Created without a Looper argument, so it uses the constructing thread's Looper; the bridge
     * must be built on a thread that has one, normally the UI thread.
     */
    private Handler mainHandler = new Handler();
    
    int maxCoins;
    private StateChangeReceiver stateReceiver;

    public AdWebBridge(Context context, WebView webView) {
        prefs = new Prefs(context, "ad");
        this.context = context;
        this.webView = webView;
        // 注册接收广播
        stateReceiver = new StateChangeReceiver(new StateChangeListener(this, webView));
        // The suffix is appended to the package name with no separator, so senders must build
        // exactly the same action string.
        context.registerReceiver(stateReceiver, new IntentFilter(context.getPackageName() + "action_ad_state_changed"));
        // Defaults to 0 when never stored, in which case any coin balance passes the check in
        // ExitDialogListener.
        maxCoins = prefs.getInt("maxcoins", 0);
    }
    
    // 弹出积分去广告对话框
    @JavascriptInterface
    public void remove() {
    	mainHandler.post(new ExitDialogTask(this));
    }
    
    // 批量检测客户端版本号
    @JavascriptInterface
    public void send(String apps, String versions) { 
        mainHandler.post(new CheckVersionsTask(this, apps, versions));
    }
    
    // 下载
    @JavascriptInterface
    public void downloadApk(String apkURL, String packName, String md5, String appName, String versionCode, 
    		String id, String coins) { 
        mainHandler.post(new DownloadTask(this, apkURL, id, md5, appName, packName, versionCode, coins));
    }

    // 安装
    @JavascriptInterface
    public void installApk(String path, String packName) { 
        // Only the path reaches the installer; packName is accepted but not used.
        mainHandler.post(new ApkInstallTask(this, path));
    }

    // 状态改变，强制刷新客户端显示
    @JavascriptInterface
    public void change(String packName, String id, int stateCode) {
        mainHandler.post(new ChangeStateTask(this, packName, id, stateCode));
    }
    
    // 关闭当前界面
    @JavascriptInterface
    public void finish() {
    	mainHandler.post(new FinishActivityTask(this));
    }
    
    // 打开APP
    @JavascriptInterface
    public void openApk(String appName, String packName) {
        mainHandler.post(new LaunchAppTask(this, packName));
    }
    
    // 卸载
    @JavascriptInterface
    public void uninstallApk(String appName, String packName) {
    	mainHandler.post(new UninstallAppTask(this, packName));
    }
    
    // 解绑广播
    @JavascriptInterface
    public void unregisterReceiver() {
    	// Runs directly on the calling JavaScript thread rather than being posted;
    	// Context.unregisterReceiver throws IllegalArgumentException when the receiver is no
    	// longer registered, so the page should call this once.
    	context.unregisterReceiver(stateReceiver);
    }

}
