/*
 * Runnable posted by AdWebBridge.openApk that starts the launch activity of the given package.
 */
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
		Context context = bridge.context;
        try {
            // A package with no launch intent gives null here; any exception from starting it
            // shows the no-interface alert instead of propagating.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packName));
        } catch (Exception e) {
            new AlertHelper(context).show("此应用程序没有界面", null);
        }
	}

}
