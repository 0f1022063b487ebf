/*
 * Pause step that pauseEngine queues on the view after arming pauseLock, then waits for it up to 8
 * seconds.
 */
package cn.elrimex.lwp;

import android.util.Log;

final class PauseTask implements Runnable {
	final WallpaperEngine engine;
	PauseTask(WallpaperEngine engine){
		this.engine = engine;
	}
	@Override
	public void run() {
		if (engine.service.debug) Log.v("LibgdxWallpaperService", "onPause()->view.onPause()");
		engine.view.onPause();
	}
}
