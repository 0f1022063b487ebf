/*
 * Runnable posted by AdWebBridge.uninstallApk that opens the system uninstall screen with an
 * ACTION_DELETE intent on a package URI, e.g. package:com.example.app.
 */
package com.common.adwall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class UninstallAppTask implements Runnable {
	
	final AdWebBridge bridge;
	
	private final String packName;
	
	UninstallAppTask(AdWebBridge bridge, String packName) {
		this.bridge = bridge;
		this.packName = packName;
	}

	@Override
	public void run() {
		Context context = bridge.context;
        try {
            Uri packageURI = Uri.parse("package:" + packName);
            // A failure to start the screen is printed and otherwise ignored; the page is not told
            // of the outcome either way.
            context.startActivity(new Intent(Intent.ACTION_DELETE, packageURI));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
