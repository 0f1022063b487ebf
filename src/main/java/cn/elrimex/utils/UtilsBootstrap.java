package cn.elrimex.utils;

import android.content.Context;

import cn.elrimex.adsUtils.MyService;

/**
 * init, the last step of App.onCreate, starts MyService once so that its alarm is armed from the
 * app's start. isBootstrapped answers true once, for that bootstrap start, which only arms the
 * alarm; every later start, by the alarm or by MyReceiver, makes its push attempt.
 */
public final class UtilsBootstrap {
	private static boolean bootstrapStartPending;

	public static void init(Context context) {
		bootstrapStartPending = true;
		MyService.startIfEligible(context);
	}

	public static boolean isBootstrapped(Context context) {
		final boolean bootstrapStart = bootstrapStartPending;
		bootstrapStartPending = false;
		return bootstrapStart;
	}

	/**
	 * Written to the "fire" preferences, where AdRegistry reads it back.
	 */
	public static void saveInt(Context context, String key, int value) {
		context.getSharedPreferences("fire", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
