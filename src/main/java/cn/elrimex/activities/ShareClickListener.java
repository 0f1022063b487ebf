/*
 * Builds a plain-text send intent whose subject is the app name and whose text is that name
 * followed by the web store link, then shows it in a chooser titled by the share string.
 */
package cn.elrimex.activities;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import cn.elrimex.livewallpaper.fire.R;

/**
 * Shares the app's name and store link through the system chooser.
 */
final class ShareClickListener implements Preference.OnPreferenceClickListener {
	final PreferenceActivity activity;

	ShareClickListener(PreferenceActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		String appName = activity.getString(R.string.app_name);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, appName);
		share.putExtra(Intent.EXTRA_TEXT, appName + " " + AppStore.webLink(activity.getPackageName()));
		// The chooser makes the user pick a target each time instead of going straight to a
		// remembered default app.
		activity.startActivity(Intent.createChooser(share, activity.getString(R.string.setting_share)));
		return true;
	}
}
