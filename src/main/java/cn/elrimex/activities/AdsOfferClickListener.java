/*
 * When its preference is clicked, calls loadOffers on the shared TapjoyHelper and returns true to
 * mark the click as handled.
 */
package cn.elrimex.activities;

import android.preference.Preference;

import cn.elrimex.adsUtils.TapjoyHelper;

final class AdsOfferClickListener implements
		Preference.OnPreferenceClickListener {
	public final boolean onPreferenceClick(Preference preference) {
		TapjoyHelper.getInstance().loadOffers();
		return true;
	}
}
