package cn.elrimex.livewallpaper.fire;

import android.content.Intent;

import cn.elrimex.activities.MainActivity;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the launcher, the settings screen and the live wallpaper in
 * Robolectric the way the system would, and prints what each shows. It drives the app; it
 * asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
		System.out.println("MainActivity: toast \"" + ShadowToast.getTextOfLatestToast() + "\", started "
				+ chooser.getAction() + ", finishing " + main.isFinishing());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		android.preference.PreferenceScreen screen = settings.getPreferenceScreen();
		System.out.println("SettingsActivity: " + screen.getPreferenceCount() + " top rows");
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			System.out.println("  " + screen.getPreference(i).getTitle() + " - " + screen.getPreference(i).getSummary());
		}

		WallpaperHost host = new WallpaperHost();
		FireWallpaperService engine = host.attach(false);
		FireGameScreen game = engine.app2.screen;
		System.out.println("Wallpaper: stage " + game.stageWidth + " x " + game.stageHeight + ", actors "
				+ game.stage.getRoot().getActors().size());
		int frames = Gdx.graphics.frames;
		Thread.sleep(1000);
		System.out.println("  frames in about 1 s: " + (Gdx.graphics.frames - frames) + " delta " + Gdx.graphics.getDeltaTime() + " nano " + System.nanoTime() + " ms " + System.currentTimeMillis());
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		System.out.println("  root x after offset 0.5: " + game.stage.getRoot().x);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		host.destroyLast();
		System.out.println("done");
	}
}
