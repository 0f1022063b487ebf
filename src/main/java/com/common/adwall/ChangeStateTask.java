/*
 * Runnable that calls the page's JavaScript change function, quoting the two strings as literals
 * and writing stateCode as a number; e.g. ("a","b",1) loads javascript:change('a','b',1).
 */
package com.common.adwall;

final class ChangeStateTask implements Runnable {

	final AdWebBridge bridge;
	
	private final String packName;
	private final String id;
	private final int stateCode;
	
	ChangeStateTask(AdWebBridge bridge, String packName, String id, int stateCode) {
		this.bridge = bridge;
		this.packName = packName;
		this.id = id;
		this.stateCode = stateCode;
	}

	@Override
	public void run() {
		bridge.webView.loadUrl("javascript:change('" + packName + "','" + id + "'," + stateCode + ")");
	}
	
}
