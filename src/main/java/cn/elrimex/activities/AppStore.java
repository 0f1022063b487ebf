package cn.elrimex.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app store links that the rate us, more apps, share and icon rows and the spend-success
 * dialog open.
 */
final class AppStore {
	static final String PUBLISHER = "elrimex";

	static void openDetails(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	static void openPublisherApps(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + PUBLISHER)));
	}

	static String webLink(String packageName) {
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}
}
