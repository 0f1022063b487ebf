/*
 * Preference click handler that starts AboutActivity from the settings activity it was given and
 * returns true so the click counts as handled.
 */
package cn.elrimex.activities;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;

final class OpenAboutListener implements Preference.OnPreferenceClickListener {

	final PreferenceActivity activity;

	OpenAboutListener(PreferenceActivity activity) {
		this.activity = activity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
		return true;
	}
}
