/*
 * Base service whose engine field holds the engine currently on screen; WallpaperEngine.onCreate
 * and onDestroy set and clear it. Its own lifecycle overrides only log.
 */
package cn.elrimex.lwp;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

/**
 * Base wallpaper service that keeps track of the currently active engine.
 * */
public abstract class LibgdxWallpaperService extends WallpaperService {

	WallpaperEngine engine;


	@Override
	public void onCreate() {
		if (debug)
			Log.d("LibgdxWallpaperService", " > LibgdxWallpaperService - onCreate()");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (debug)
			Log.d("LibgdxWallpaperService", " > LibgdxWallpaperService - onDestroy()");
		super.onDestroy();
	}
	
	/**
	 * Read by the engine and its tasks. Every lifecycle log call in this package is gated on it.
	 */
	boolean debug = false; 
}
