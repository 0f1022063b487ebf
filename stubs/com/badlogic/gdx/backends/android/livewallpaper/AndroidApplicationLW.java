// Stand-in for the engine's live-wallpaper backend application (the engine is not rebuilt here):
// it makes the graphics, input and files of one wallpaper engine, points Gdx at them, and runs the
// listener on its view's GL thread, which follows the engine's surface.
package com.badlogic.gdx.backends.android.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.livewallpaper.surfaceview.GLBaseSurfaceView;

public final class AndroidApplicationLW {
	final WallpaperService service;
	final WallpaperService.Engine engine;
	private AndroidGraphicsLW graphics;
	private AndroidInputLW input;
	private AndroidFilesLW files;

	public AndroidApplicationLW(WallpaperService service, WallpaperService.Engine engine) {
		this.service = service;
		this.engine = engine;
	}

	/** The GL thread starts at once and waits for the engine's surface. */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		graphics = new AndroidGraphicsLW();
		graphics.view = new GLBaseSurfaceView(graphics, listener);
		engine.getSurfaceHolder().addCallback(graphics.view);
		input = new AndroidInputLW(graphics.view);
		files = new AndroidFilesLW(service.getAssets());
		setGdx();
		graphics.view.mGLThread.start();
	}

	private void setGdx() {
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = files;
	}

	public AndroidGraphicsLW getGraphics() {
		return graphics;
	}

	public AndroidInputLW getInput() {
		return input;
	}

	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	/** The resumed engine's backend becomes the one Gdx points at. */
	public void onResume() {
		setGdx();
	}

	public void onDestroy() {
		graphics.view.onDestroy();
	}
}
