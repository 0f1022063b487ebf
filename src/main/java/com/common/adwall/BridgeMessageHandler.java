/*
 * Handler owned by AdWebBridge that maps message codes to UI feedback. Codes 1 to 3 show download
 * toasts for interrupted, finished and already queued. Code 4 builds the coins-for-ad-removal
 * dialog, and other codes are ignored.
 */
package com.common.adwall;

import android.os.Handler;
import android.os.Message;

import common.util.AlertHelper;
import common.util.Feedback;

final class BridgeMessageHandler extends Handler {
	
	final AdWebBridge bridge;
	
	BridgeMessageHandler(AdWebBridge adWebBridge) {
		this.bridge = adWebBridge;
	}
	
	@Override
    public void handleMessage(Message m) {
        switch (m.what) {
        case 1:// 下载中断Toast
            Feedback.toast(bridge.context, "下载中断");
            break;
        case 2:// 下载完成Toast
            Feedback.toast(bridge.context, "下载完成");
            break;
        case 3:// 下载重复提示Toast
            Feedback.toast(bridge.context, "已在下载队列");
            break;
        case 4:/** 进行退出对话框的初始化和显示 */
            // Read anew each time the dialog opens, so coins earned since the bridge was built
            // show up; this same value is frozen into ExitDialogListener.
            int coins = bridge.prefs.getInt("coins", 0);
            new AlertHelper(bridge.context).show("现仅需" + bridge.maxCoins + "积分即可永久去除侧边栏广告！\n" +
            		"免费体验精品安全应用即可获得积分！\n您的当前积分：" + coins,
                            new ExitDialogListener(this, coins));
            break;
        default:
            break;
        }
    }

}
