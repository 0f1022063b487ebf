/*
 * Guards the disable-ads checkbox. Unchecking goes through at once. Checking starts a
 * PointsFetchTask and rejects the change, so the box stays unchecked unless the later spend step
 * sets it.
 */
package cn.elrimex.activities;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

final class AdsToggleListener implements Preference.OnPreferenceChangeListener {
	final PreferenceActivity activity;
	final CheckBoxPreference preference;

	AdsToggleListener(PreferenceActivity activity, CheckBoxPreference disableAds) {
		this.activity = activity;
		this.preference = disableAds;
	}

	public final boolean onPreferenceChange(
			Preference changedPreference,
			Object newValue) {
		if (newValue instanceof Boolean) {
			if (!(Boolean) newValue) {
				return true;
			}
			PointsFetchTask fetchPoints = new PointsFetchTask(
					this.activity, this.preference);
			fetchPoints.execute(new Void[]{null});
		}
		// Values that are not Boolean also reach this line and are rejected.
		return false;
	}
}
