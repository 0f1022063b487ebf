/*
 * Test helper that plays the system's part for the live wallpaper. It binds the service through
 * the public wallpaper service interface, attaches an engine through that binder, and pulls the
 * app's engine out of the framework wrapper by reflection. It then makes the engine visible and
 * waits until its GL thread has built a screen. The last wrapper is kept so `destroyLast` can tear
 * down the most recent engine; attaching again replaces it.
 */
package cn.elrimex.livewallpaper.fire;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.view.Display;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Binds the live wallpaper service and attaches engines to it the way the system does. */
final class WallpaperHost {
	final WallpaperService service = Robolectric.setupService(WallpaperService.class);
	/**
	 * The binder comes from the service's own `onBind` in the same process, so `asInterface`
	 * yields a direct in-process interface.
	 */
	private final IWallpaperService binder = IWallpaperService.Stub.asInterface(
			service.onBind(new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE)));
	private IWallpaperEngine wrapper;

	/** A new engine, created by the framework, visible, with its screen built. */
	FireWallpaperEngine attach(boolean preview) throws Exception {
		// The connection callback is the only place the framework hands back the engine wrapper;
		// the attach call passes a 480 × 800 surface and a preview flag taken from the caller.
		binder.attach(new IWallpaperConnection.Default() {
			@Override
			public void attachEngine(IWallpaperEngine engine, int displayId) {
				wrapper = engine;
			}
		}, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 480, 800, new Rect(),
				Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
		// Engine creation runs from messages posted to the main looper; `wrapper` stays null until
		// they are processed.
		ShadowLooper.idleMainLooper();
		// The framework wrapper keeps the engine it created in its private `mEngine` field.
		Field field = wrapper.getClass().getDeclaredField("mEngine");
		field.setAccessible(true);
		FireWallpaperEngine engine = (FireWallpaperEngine) field.get(wrapper);
		engine.onVisibilityChanged(true);
		// Polls every 20 ms for up to 10 s, then fails with an `AssertionError`.
		for (long end = System.currentTimeMillis() + 10000; engine.game.screen == null;) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the GL thread built no screen");
			}
			Thread.sleep(20);
		}
		return engine;
	}

	/** Destroys the last attached engine as the system does. */
	void destroyLast() throws Exception {
		wrapper.destroy();
		// Runs the destroy messages posted to the main looper, so the engine is gone when this
		// returns.
		ShadowLooper.idleMainLooper();
	}
}
