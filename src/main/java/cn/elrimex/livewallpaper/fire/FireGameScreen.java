/*
 * Builds the wallpaper stage from two fire actors and an eyes background, and keeps them in step
 * with user preferences. Each preference change reloads the settings, then updates only the actors
 * tied to that key. On resume, the frame rate is adjusted when battery protection is on.
 */
package cn.elrimex.livewallpaper.fire;

import android.util.Log;

import com.badlogic.gdx.Gdx;

import cn.elrimex.livewallpaper.WallpaperScreen;
import cn.elrimex.utils.FpsSettings;

public final class FireGameScreen extends WallpaperScreen {

	private FireActor bottomFire, insideFire;

	public FireGameScreen() {
		SettingsActivity.loadSettings();
		
		bottomFire = new FireActor(-150f);
		insideFire = new FireActor(100f);

		// Stage draws actors in insertion order, so the inside fire sits behind the background and
		// the bottom fire is drawn over it.
		stage.addActor(insideFire);
		stage.addActor(background);
		stage.addActor(bottomFire);

		bottomFire.setVisible(SettingsActivity.bottomFireEnabled);
		insideFire.setVisible(SettingsActivity.insideFireEnabled);

		Gdx.input.setInputProcessor(stage);

	}

	@Override
	protected void layout() {
		// The first call creates the background at the stage size. Later calls resize the existing
		// actor instead of rebuilding it.
		if (background == null)
			background = new EyesActor(stageWidth, stageHeight);
		else
			background.setOffset(stageWidth, stageHeight);
	}

	@Override
	public void onPreferenceChanged(String key) {
		// Settings are reloaded first so the flags read in the branches below already hold the new
		// value.
		SettingsActivity.loadSettings();

		if (key.equals("eye")) {
			// no action needed
		} else if (key.equals("blood")) {
			((EyesActor) background).needsReload = true;
			Log.v("GameScreen", "re create background");
		} else if (key.equals("bottomFire")) {
			if (SettingsActivity.bottomFireEnabled) {
				bottomFire.setVisible(true);
			} else {
				bottomFire.setVisible(false);
			}
		} else if (key.equals("insideFire")) {
			if (SettingsActivity.insideFireEnabled) {
				insideFire.setVisible(true);
			} else {
				insideFire.setVisible(false);
			}
		} else if (key.equals("batteryProtect")) {
			// no action needed
		} else if (key.equals("lowEffect")
				|| key.equals("fireColor")) {
			// Either key rebuilds both fires, even if only one of them is visible.
			bottomFire.rebuild();
			insideFire.rebuild();
		} else if (key.equals("eyeColor")) {
			((EyesActor) background).applyEyeColor();
		} else if (key.equals("eyeStyle")) {
			((EyesActor) background).reloadEyes();
		}
	}

	@Override
	protected float getFactor() {
		return 0.8f;
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
		// With battery protection on, charging sets 24 fps and not charging restores the default
		// rate. With it off, the rate is left unchanged.
		if (SettingsActivity.batteryProtect) {
			if (WallpaperService.charging) {
				FpsSettings.setFps(24);
			} else {
				FpsSettings.resetFps();
			}
		}
	}
}
