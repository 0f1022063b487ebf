/*
 * Runnable posted by AdWebBridge.installApk that hands the file at the given path to ApkInstaller
 * with the bridge's context.
 */
package com.common.adwall;

import common.io.file.FileUtils;
import common.util.ApkInstaller;

final class ApkInstallTask implements Runnable {
	
	final AdWebBridge bridge;
	
	private final String apkPath;
	
	ApkInstallTask(AdWebBridge bridge, String apkPath) {
		this.bridge = bridge;
		this.apkPath = apkPath;
	}

	@Override
	public void run() {
		ApkInstaller.install(bridge.context, FileUtils.getFile(apkPath));
	}

}
