/*
 * Opens the store's search for every app under AppStore's publisher name when the row is tapped;
 * returning true reports the click handled.
 */
package cn.elrimex.activities;

import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Opens the app store's list of this publisher's apps.
 */
final class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
	final PreferenceActivity activity;

	MoreAppsClickListener(PreferenceActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		AppStore.openPublisherApps(activity);
		return true;
	}
}
