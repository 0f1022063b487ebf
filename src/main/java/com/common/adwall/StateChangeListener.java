/*
 * Receives state-change broadcasts for the bridge. When the carried AdInfo has state 4, the
 * installed state PackageInstallListener sends, it marks the package as state 2 in the page and
 * pushes the current coin balance. Other states are ignored.
 */
package com.common.adwall;

import android.content.Intent;
import android.webkit.WebView;

import com.common.event.StateListener;

final class StateChangeListener implements StateListener {
	
	final AdWebBridge bridge;
	private final WebView webView;
	
	StateChangeListener(AdWebBridge wb, WebView view) {
		this.bridge = wb;
		this.webView = view;
	}

	@Override
	public void onStateChanged(Intent intent) {
		AdInfo adInfo = (AdInfo) intent.getSerializableExtra("adwallstateinfo");
		if(adInfo.state == 4) {
			webView.loadUrl("javascript:change('','" + adInfo.packName + "',2)");
			// Read after PackageInstallListener has added the ad's coins, which it does after
			// sending the broadcast on the same call.
			int coins = bridge.prefs.getInt("coins", 0);
			webView.loadUrl("javascript:coin('" + coins + "')");
		}
	}

}
