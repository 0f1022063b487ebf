package cn.elrimex.activities;

import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Opens the app store page of the package the icon row stands for.
 */
final class IconClickListener implements Preference.OnPreferenceClickListener {
	final String packageName;
	final PreferenceActivity activity;

	IconClickListener(String packageName, PreferenceActivity activity) {
		this.packageName = packageName;
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		AppStore.openDetails(activity, packageName);
		return true;
	}
}
