/*
 * Opens the store details page of the activity's own package when the row is tapped; returning
 * true tells the preference framework the click was handled.
 */
package cn.elrimex.activities;

import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Opens this app's page in the app store.
 */
final class RateUsClickListener implements Preference.OnPreferenceClickListener {
	final PreferenceActivity activity;

	RateUsClickListener(PreferenceActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		AppStore.openDetails(activity, activity.getPackageName());
		return true;
	}
}
