/*
 * Runnable posted by AdWebBridge.remove that sends message 4, making BridgeMessageHandler build
 * and show the ad-removal dialog.
 */
package com.common.adwall;

import android.os.Message;

final class ExitDialogTask implements Runnable {
	
	final AdWebBridge bridge;
	
	ExitDialogTask(AdWebBridge bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		Message m = Message.obtain(bridge.messageHandler, 4);
	    m.sendToTarget();
	}

}
