/*
 * Robolectric tests that attach real fire wallpaper engines through `WallpaperHost` and check the
 * scene: the three stage actors, scrolling and taps, the preview's own panning, pause and resume,
 * live preference changes, the battery frame cap, and a frame rate chosen in settings. Rendering
 * and setting changes happen on the engine's GL thread, so most checks poll with `await` rather
 * than asserting at once. Private state (the head sprite, the surface view, the static frame rate)
 * is read by reflection through `field`. `tearDown` destroys the last engine unless a test already
 * did.
 */
package cn.elrimex.livewallpaper.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.ListPreference;

import cn.elrimex.activities.App;
import cn.elrimex.livewallpaper.WallpaperActor;
import cn.elrimex.lwp.WallpaperEngine;
import cn.elrimex.utils.FpsSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.livewallpaper.surfaceview.GLBaseSurfaceView;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final WallpaperHost host = new WallpaperHost();
	private FireWallpaperEngine engine;

	@After
	public void tearDown() throws Exception {
		// Null when a test never attached an engine, or when it destroyed the engine itself and
		// cleared the field to avoid a second destroy.
		if (engine != null) {
			host.destroyLast();
		}
	}

	/**
	 * Looks the field up on `type`, not on the owner's runtime class, so private fields of
	 * superclasses can be read; pass a null owner for a static field.
	 */
	static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * Polls every 20 ms for up to 5 s; an exception thrown by the condition ends the wait at once.
	 */
	static void await(String what, Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; !condition.call();) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	private FireActor fire(int index) {
		return (FireActor) engine.game.screen.stage.getRoot().getActors().get(index);
	}

	private EyesActor eyes() {
		return (EyesActor) engine.game.screen.stage.getRoot().getActors().get(1);
	}

	private String headFile() throws Exception {
		// The head image sits in a private `sprite` field declared on `WallpaperActor`, the
		// superclass of `EyesActor`.
		return ((Sprite) field(eyes(), WallpaperActor.class, "sprite")).getTexture().file.toString();
	}

	private static String imageOf(ParticleEmitter emitter) {
		return emitter.getImage().file.toString();
	}

	private static GLBaseSurfaceView view(FireWallpaperEngine engine) throws Exception {
		return (GLBaseSurfaceView) field(engine, WallpaperEngine.class, "view");
	}

	private static int fps() throws Exception {
		return (Integer) field(null, FpsSettings.class, "fps");
	}

	@Test
	public void engineBuildsTheHeadBetweenTwoFiresAndRenders() throws Exception {
		engine = host.attach(false);
		FireGameScreen screen = engine.game.screen;
		assertEquals(3, screen.stage.getRoot().getActors().size());
		assertEquals("data/head1.png", headFile());
		// Delta 0 demands an exact width.
		assertEquals(48, eyes().leftEye.getWidth(), 0); // style 1: eyeL from the atlas
		FireActor inside = fire(0);
		assertEquals(2, inside.flame.getEmitters().size());
		assertEquals("flame", inside.flame.getEmitters().get(0).name);
		assertEquals("data/red/spark.png", imageOf(inside.flame.getEmitters().get(1)));
		assertEquals("data/smoke.png", imageOf(inside.smoke.getEmitters().get(0)));
		// Copied to a final local so the lambda can compare against the count taken before
		// waiting; more than three new frames proves the GL thread is drawing.
		final int frames = Gdx.graphics.frames;
		await("frames", () -> Gdx.graphics.frames > frames + 3);
	}

	@Test
	public void scrollingPansTheViewAndTapsReachTheStage() throws Exception {
		engine = host.attach(false);
		FireGameScreen screen = engine.game.screen;
		// An x offset of 0.5 shifts the root left by half the eyes' horizontal margin; 1 shifts it
		// by the full margin.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(-0.5f * eyes().getMarginX(), screen.stage.getRoot().x, 0.001f);
		assertTrue(eyes().getMarginX() > 0);
		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		assertEquals(-eyes().getMarginX(), screen.stage.getRoot().x, 0.001f);

		engine.onCommand(WallpaperManager.COMMAND_TAP, 10, 20, 0, null, false);
		engine.onCommand(WallpaperManager.COMMAND_DROP, 30, 40, 0, null, false);
		// Two commands are sent and the counter must reach 4, so each command adds two touch
		// events to the stage.
		await("two touches on the stage", () -> screen.stage.touches == 4);
	}

	@Test
	public void previewPansByItself() throws Exception {
		engine = host.attach(true);
		final float x = engine.game.screen.stage.getRoot().x;
		// No offsets are sent, so any change in the root's x comes from the preview engine panning
		// by itself.
		await("the view to pan", () -> engine.game.screen.stage.getRoot().x != x);
	}

	@Test
	public void hidingShowingAndASecondEnginePauseAndResumeAtOnce() throws Exception {
		engine = host.attach(false);
		long start = System.currentTimeMillis();
		engine.onVisibilityChanged(false);
		// Checked right after each call, so hiding and showing must switch the surface view's
		// paused flag synchronously; both calls together must finish within 2 s.
		assertTrue(view(engine).isPause());
		engine.onVisibilityChanged(true);
		assertFalse(view(engine).isPause());
		assertTrue("pause and resume waited", System.currentTimeMillis() - start < 2000);

		FireWallpaperEngine first = engine;
		start = System.currentTimeMillis();
		engine = host.attach(true);
		// Attaching a second engine pauses the first one, and the attach must not block for more
		// than 4 s.
		assertTrue(view(first).isPause());
		assertTrue("the second engine waited", System.currentTimeMillis() - start < 4000);

		host.destroyLast();
		// The GL thread is taken before `engine` is cleared; clearing it stops `tearDown` from
		// destroying the same engine again, and the thread must end within 2 s of the destroy.
		Thread thread = view(engine).mGLThread;
		engine = null;
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void aChangedSettingReachesTheNextFrame() throws Exception {
		engine = host.attach(false);
		final FireActor bottom = fire(2);
		App.getPreferences().edit().putBoolean("blood", true).putBoolean("bottomFire", false)
				.putString("eyeColor", "5").commit();
		await("blood head", () -> headFile().equals("data/head0.png"));
		await("hidden fire", () -> !(Boolean) field(bottom, FireActor.class, "visible"));
		Color pink = eyes().rightEye.getColor();
		assertEquals(234 / 255f, pink.r, 0.001f);
		assertEquals(200 / 255f, pink.b, 0.001f);

		App.getPreferences().edit().putBoolean("lowEffect", true).putString("fireColor", "1")
				.putString("eyeStyle", "2").commit();
		// the inside fire is rebuilt after the bottom one, and its image is loaded last
		await("rebuilt fires", () -> bottom.smoke == null && fire(0).smoke == null
				&& fire(0).flame.getEmitters().size() == 1 && fire(0).flame.getEmitters().get(0).getImage() != null
				&& imageOf(fire(0).flame.getEmitters().get(0)).equals("data/green/flame.png"));
		// Eye style 2 swaps in 35-pixel pupils that keep the chosen colour.
		await("pupils", () -> eyes().leftEye.getWidth() == 35);
		assertEquals(pink.r, eyes().leftEye.getColor().r, 0);

		App.getPreferences().edit().putString("eyeStyle", "1").commit();
		// Back on style 1, the eyes use the 48-pixel glow again at scale 1.
		await("full glow again", () -> eyes().leftEye.getWidth() == 48
				&& (Float) field(eyes(), EyesActor.class, "eyeScale") == 1);
	}

	@Test
	public void batteryProtectionRunsAt24WhileCharging() throws Exception {
		// The settings are stored before attaching, so the engine starts with battery protection
		// on and a 30 fps choice.
		App.getPreferences().edit().putBoolean("batteryProtect", true).putString("fps", "30").commit();
		engine = host.attach(false);
		// A sticky battery broadcast with the AC plugged extra sets the service's static
		// `charging` flag once the main looper delivers it.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		ShadowLooper.idleMainLooper();
		assertTrue(WallpaperService.charging);
		engine.onVisibilityChanged(false);
		// The frame rate is applied on the hide and show cycle: 24 while charging, overriding the
		// chosen 30.
		engine.onVisibilityChanged(true);
		assertEquals(24, fps());

		// The power-disconnected broadcast clears `charging`, and the next show restores the
		// chosen 30.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		ShadowLooper.idleMainLooper();
		assertFalse(WallpaperService.charging);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertEquals(30, fps());
	}

	@Test
	public void choosingAFrameRateSlowsTheRunningWallpaper() throws Exception {
		engine = host.attach(false);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListPreference fpsRow = (ListPreference) settings.getPreferenceScreen().findPreference("fps");
		// The listener must accept "15" before `setValue` stores it; the running wallpaper then
		// reads 15 from the static `fps`.
		assertTrue(fpsRow.getOnPreferenceChangeListener().onPreferenceChange(fpsRow, "15"));
		fpsRow.setValue("15");
		assertEquals(15, fps());
		// 200 ms lets the new rate settle; frames are then counted over one real second, and 5 to
		// 17 leaves room for scheduling jitter around 15.
		Thread.sleep(200);
		int frames = Gdx.graphics.frames;
		Thread.sleep(1000);
		int perSecond = Gdx.graphics.frames - frames;
		assertTrue("frames in a second: " + perSecond, perSecond >= 5 && perSecond <= 17);
	}
}
