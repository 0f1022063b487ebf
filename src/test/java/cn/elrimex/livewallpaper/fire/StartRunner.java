/*
 * Prints a readable tour of the running app on standard output. The launcher and the settings
 * screen are built as activities and described from their shadows and preference tree; a wallpaper
 * engine is then attached through `WallpaperHost`, and its stage is described by position: actor 0
 * the inside fire, 1 the head and eyes, 2 the bottom fire. The engine is then scrolled across
 * three offsets, tapped, hidden and shown, and finally destroyed; real sleeps give its separate GL
 * thread time to draw and to take input.
 */
package cn.elrimex.livewallpaper.fire;

import android.app.WallpaperManager;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import cn.elrimex.activities.MainActivity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the launcher, the settings screen and the live wallpaper in
 * Robolectric the way the system would, and prints what each shows. It drives the app and
 * asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The launcher starts the live wallpaper chooser during setup, so the shadow already holds
		// that intent.
		Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
		System.out.println("MainActivity: toast \"" + ShadowToast.getTextOfLatestToast() + "\", started "
				+ chooser.getAction() + ", finishing: " + main.isFinishing());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		System.out.println("SettingsActivity, on the \"" + settings.getPreferenceManager().getSharedPreferencesName()
				+ "\" preferences:");
		printRows(settings.getPreferenceScreen(), "  ");

		WallpaperHost host = new WallpaperHost();
		FireWallpaperEngine engine = host.attach(false);
		// `attach` returns only once the GL thread has built the screen, so `screen` is not null
		// here.
		FireGameScreen screen = engine.game.screen;
		EyesActor eyes = (EyesActor) screen.stage.getRoot().getActors().get(1);
		System.out.println("Wallpaper engine created on a " + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight()
				+ " surface; stage " + screen.stageWidth + " x " + screen.stageHeight);
		System.out.println("  inside fire: " + describe((FireActor) screen.stage.getRoot().getActors().get(0)));
		System.out.println("  head " + eyes.width + " x " + eyes.height + ", eye style " + eyes.eyeStyle
				+ ", eyes " + eyes.leftEye.getWidth() + " x " + eyes.leftEye.getHeight());
		System.out.println("  bottom fire: " + describe((FireActor) screen.stage.getRoot().getActors().get(2)));
		// The frame counter keeps rising on the GL thread while this thread sleeps, so the
		// difference is the number of frames drawn in about one real second.
		int frames = Gdx.graphics.frames;
		Thread.sleep(1000);
		// `drawCount` is read after the sleep, so it belongs to whichever frame finished last.
		System.out.println("  " + (Gdx.graphics.frames - frames) + " frames in a second, "
				+ screen.stage.batch.drawCount + " sprites in the last");
		// 0.5 is exact in binary floating point, so the loop runs for exactly 0, 0.5 and 1.
		for (float offset = 0; offset <= 1; offset += 0.5f) {
			engine.onOffsetsChanged(offset, 0, 0.5f, 0, 0, 0);
			System.out.println("  scrolled to " + offset + ": view x " + screen.stage.getRoot().x + ", y "
					+ screen.stage.getRoot().y);
		}
		engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 200, 0, null, false);
		// The tap reaches the stage asynchronously, so the short sleep lets the GL thread process
		// it before the counter is read.
		Thread.sleep(100);
		System.out.println("  touches the stage got from a tap: " + screen.stage.touches);
		long start = System.currentTimeMillis();
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		// Measures how long the hide and show calls block the calling thread.
		System.out.println("  hidden and shown again in " + (System.currentTimeMillis() - start) + " ms");
		host.destroyLast();
		System.out.println("  destroyed");
	}

	/**
	 * Walks the tree depth first; each nested group's rows are indented two more spaces, and a row
	 * with a null summary prints only its title.
	 */
	private static void printRows(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference row = group.getPreference(i);
			System.out.println(indent + row.getTitle() + (row.getSummary() == null ? "" : " - " + row.getSummary()));
			if (row instanceof PreferenceGroup) {
				printRows((PreferenceGroup) row, indent + "  ");
			}
		}
	}

	/**
	 * `smoke` can be null (the low-effect setting leaves fires without smoke), which is printed as
	 * "no smoke".
	 */
	private static String describe(FireActor fire) {
		return "flame " + describe(fire.flame) + (fire.smoke == null ? ", no smoke" : ", smoke " + describe(fire.smoke));
	}

	private static String describe(ParticleEffect effect) {
		StringBuilder text = new StringBuilder();
		for (ParticleEmitter emitter : effect.getEmitters()) {
			// An empty builder marks the first emitter, so " + " only goes between names.
			text.append(text.length() == 0 ? "" : " + ").append(emitter.name).append(" (").append(emitter.getImage().file).append(')');
		}
		return text.toString();
	}
}
