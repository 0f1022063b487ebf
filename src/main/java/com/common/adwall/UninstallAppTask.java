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
		Context pctx = bridge.context;
        String packageName = packName;
        try {
            Uri packageURI = Uri.parse("package:" + packageName);
            pctx.startActivity(new Intent(Intent.ACTION_DELETE, packageURI));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}

}
