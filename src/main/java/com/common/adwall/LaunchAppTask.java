package com.common.adwall;

import android.content.Context;

import common.util.AlertHelper;

final class LaunchAppTask implements Runnable {
	
	final AdWebBridge bridge;
	
	private final String packName;
	
	LaunchAppTask(AdWebBridge bridge, String packName) {
		this.bridge = bridge;
		this.packName = packName;
	}
	
	@Override
	public void run() {
		Context pctx = bridge.context;
        String packageName = packName;
        try {
            pctx.startActivity(pctx.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            new AlertHelper(pctx).show("此应用程序没有界面", null);
        }
	}

}
