/*
 * Runnable posted by AdWebBridge.finish that closes the host; the bridge's context must be an
 * Activity or the cast throws.
 */
package com.common.adwall;

import android.app.Activity;

final class FinishActivityTask implements Runnable {
	
	final AdWebBridge bridge;
	
	FinishActivityTask(AdWebBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		((Activity) bridge.context).finish();
	}

}
