/*
 * Compares comma-separated package names with expected version codes at the same positions against
 * installed packages, marks matching ones in the page, then pushes the stored coin balance.
 */
package com.common.adwall;

import android.content.pm.PackageInfo;

import common.app.AppUtils;

final class CheckVersionsTask implements Runnable {
	
	final AdWebBridge bridge;
	
	private final String packNames;
	private final String versionCodes;
	
	CheckVersionsTask(AdWebBridge bridge, String packNames, String versionCodes) {
		this.bridge = bridge;
		this.packNames = packNames;
		this.versionCodes = versionCodes;
	}
	
	@Override
	public void run() {
		String[] packs = packNames.split(",");
		String[] versions = versionCodes.split(",");
		// Entries are paired by index and the loop stops at the shorter list, so extra entries on
		// either side are dropped.
		for (int i = 0; i < packs.length && i < versions.length; i++) {
			if (packs[i].equals("") || versions[i].equals("")) continue;
			PackageInfo packageInfo = AppUtils.getPackageInfo(bridge.context, packs[i]);
			if (packageInfo != null) {
				try {
					// Equal installed version marks state 2, an older installed version marks
					// state 3, and a newer one sends nothing; the package name goes in change()'s
					// second argument with the first left empty.
					if (packageInfo.versionCode == Integer.parseInt(versions[i])) {
						bridge.webView.loadUrl("javascript:change('','" + packs[i] + "',2)");
					} else if (packageInfo.versionCode < Integer.parseInt(versions[i])) {
						bridge.webView.loadUrl("javascript:change('','" + packs[i] + "',3)");
					}
				} catch (Exception e) {}
			}
		}
		int coins = bridge.prefs.getInt("coins", 0);
		bridge.webView.loadUrl("javascript:coin('" + coins + "')");
	}
	
}
