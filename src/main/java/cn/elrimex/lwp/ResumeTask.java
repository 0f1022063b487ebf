/*
 * Resume step queued by onVisibilityChanged(true) after arming resumeLock. The visibility callback
 * waits for it up to 8 seconds. The app is resumed before the view.
 */
package cn.elrimex.lwp;

import android.util.Log;

final class ResumeTask implements Runnable {
	
	final WallpaperEngine engine;
	ResumeTask(WallpaperEngine engine){
		this.engine = engine;
	}
	@Override
	public void run() {
		if (engine.service.debug) Log.v("LibgdxWallpaperService", "onResume()->app.onResume()");
		engine.app.onResume();
		if (engine.service.debug) Log.v("LibgdxWallpaperService", "onResume()->view.onResume()");
		engine.view.onResume();
		
	}
	
}
