/*
 * Parses the chosen frame-rate string from the list preference as an int and passes it to
 * FpsSettings, then returns true so the new value is saved.
 */
package cn.elrimex.activities;

import android.preference.Preference;

import cn.elrimex.utils.FpsSettings;

final class FpsChangeListener implements Preference.OnPreferenceChangeListener {
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		int fps = Integer
				.parseInt((String) newValue);
		FpsSettings.setFps(fps);
		return true;
	}
}
