/*
 * A libgdx game that also takes wallpaper callbacks from the engine. It remembers the preview flag
 * until create() builds the fire screen, and forwards scroll offsets to that screen only once it
 * exists.
 */
package cn.elrimex.livewallpaper.fire;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;

import cn.elrimex.lwp.WallpaperCallback;

public final class FireGame extends Game implements WallpaperCallback,
		ApplicationListener {

	public FireGameScreen screen;

	private boolean preview;

	@Override
	public void onOffsetChanged(float offset) {
		if (screen != null) {
			screen.applyOffset(offset);
		}
	}

	@Override
	public void setPreview(boolean p) {
		this.preview = p;
	}

	@Override
	public void create() {
		SettingsActivity.loadSettings();
		screen = new FireGameScreen();
		setScreen(screen);
		// Animation is started only in preview. This relies on setPreview having run before
		// create; otherwise the default false is used.
		screen.setAnimating(preview);
	}
}
