/*
 * Background thread that issues one HTTP GET to the install-notice URL and logs success when the
 * body parses to 1, failure for any other number.
 */
package com.common.adwall;

import common.http.HttpUtils;
import common.util.Feedback;

final class InstallNotifyThread extends Thread {
	
	final PackageInstallListener owner;
	
    private final String url;
    
    InstallNotifyThread(PackageInstallListener listener, String url) {
        this.owner = listener;
        this.url = url;
    }
    
    public void run() {
    	try {
			String result = HttpUtils.get(url);
			int stateCode = Integer.parseInt(result);
			Feedback.log(getClass(), "notify install post：" + (stateCode == 1 ? "success" : "fail"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
}
