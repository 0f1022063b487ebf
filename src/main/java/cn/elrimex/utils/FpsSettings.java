package cn.elrimex.utils;

import cn.elrimex.activities.App;

/**
 * The frame rate the wallpaper renders at. load() reads the chosen rate, the "fps" string of the
 * "fire" preferences; setFps changes the current rate at once and resetFps returns to the chosen
 * one. onFrame, at the end of each frame, holds the render thread so frames come no faster.
 */
public final class FpsSettings {
	private static int chosenFps = 40;
	private static volatile int fps = 40;
	private static long lastFrameNanos;

	public static void load() {
		try {
			chosenFps = Integer.parseInt(App.getPreferences().getString("fps", "40"));
		} catch (final Exception e) {
			chosenFps = 40;
		}
		fps = chosenFps;
	}

	public static void setFps(int newFps) {
		fps = newFps;
	}

	public static void resetFps() {
		fps = chosenFps;
	}

	public static void onFrame() {
		final long wait = lastFrameNanos + 1000000000L / fps - System.nanoTime();
		if (wait > 0) {
			try {
				Thread.sleep(wait / 1000000, (int) (wait % 1000000));
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		lastFrameNanos = System.nanoTime();
	}
}
