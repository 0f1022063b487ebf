/*
 * Static builders for the wallpaper settings entries. Each takes the hosting PreferenceActivity,
 * sets its title and summary from resources, and attaches the listener from this package that
 * handles its clicks or changes. The caller adds the returned preferences to its own hierarchy.
 * The disable-ads checkbox and the offer screen both format the number 50 into their summaries,
 * the same threshold PointsFetchTask tests.
 */
package cn.elrimex.activities;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import cn.elrimex.livewallpaper.fire.R;
import cn.elrimex.ui.IconPreferenceScreen;

public final class PreferenceFactory {

	public static ListPreference createFpsPreference(
			PreferenceActivity activity) {
		// Stored values come from fps_value and the shown labels from fps. FpsChangeListener
		// parses the stored value with Integer.parseInt, so every fps_value entry must be a plain
		// integer string, like the default "40".
		ListPreference fpsPreference = new ListPreference(activity);
		fpsPreference.setKey("fps");
		fpsPreference.setTitle(R.string.setting_fps);
		fpsPreference.setSummary(R.string.setting_fps_summary);
		fpsPreference.setDialogTitle(R.string.setting_fps);
		fpsPreference.setEntryValues(R.array.fps_value);
		fpsPreference.setEntries(R.array.fps);
		fpsPreference.setDefaultValue("40");
		fpsPreference.setOnPreferenceChangeListener(new FpsChangeListener());
		return fpsPreference;
	}

	public static Preference createIconScreen(PreferenceActivity activity,
			String packageName) {
		// The icon is loaded with the activity as context, and clicks go to an IconClickListener
		// built with the given package name.
		IconPreferenceScreen iconScreen = new IconPreferenceScreen(activity);
		iconScreen.loadIcon(activity);
		iconScreen.setTitle(R.string.app0);
		iconScreen.setSummary(R.string.app0_summary);
		iconScreen.setOnPreferenceClickListener(new IconClickListener(
				packageName, activity));
		return iconScreen;
	}

	public static PreferenceScreen createRateUsScreen(PreferenceActivity activity) {
		PreferenceScreen rateUsScreen = activity.getPreferenceManager()
				.createPreferenceScreen(activity);
		rateUsScreen.setTitle(R.string.setting_rateUs);
		rateUsScreen.setSummary(R.string.setting_rateUs_summary);
		rateUsScreen
				.setOnPreferenceClickListener(new RateUsClickListener(activity));
		return rateUsScreen;
	}

	public static PreferenceScreen createMoreAppsScreen(PreferenceActivity activity) {
		PreferenceScreen moreAppsScreen = activity.getPreferenceManager()
				.createPreferenceScreen(activity);
		moreAppsScreen.setTitle(R.string.setting_more_on_googleplay);
		moreAppsScreen
				.setOnPreferenceClickListener(new MoreAppsClickListener(activity));
		return moreAppsScreen;
	}

	public static PreferenceScreen createShareScreen(PreferenceActivity activity) {
		PreferenceScreen pfshare = activity.getPreferenceManager()
				.createPreferenceScreen(activity);
		pfshare.setTitle(R.string.setting_share);
		pfshare.setOnPreferenceClickListener(new ShareClickListener(activity));
		return pfshare;
	}

	public static PreferenceScreen createAboutScreen(PreferenceActivity activity) {
		PreferenceScreen about = activity.getPreferenceManager()
				.createPreferenceScreen(activity);
		about.setTitle(R.string.setting_about);
		about.setOnPreferenceClickListener(new OpenAboutListener(activity));
		return about;
	}

	public static Preference createAdsDisablePreference(PreferenceActivity activity) {
		final CheckBoxPreference disableAds = new CheckBoxPreference(activity);
		disableAds.setDefaultValue(false);
		// PointsSpendTask writes true under this same key after a successful spend.
		disableAds.setKey("nad");
		disableAds.setTitle(R.string.tj_setting_disable_ads);
		disableAds.setSummary(String.format(
				activity.getString(R.string.tj_setting_disable_ads_summary),
				50));
		// The checkbox is passed in so the fetch and spend tasks can check it themselves once
		// points are paid, because the listener rejects the direct change.
		disableAds.setOnPreferenceChangeListener(new AdsToggleListener(activity, disableAds));
		return disableAds;
	}

	public static Preference createOfferScreen(PreferenceActivity activity) {
		PreferenceScreen tjOffers = activity.getPreferenceManager()
				.createPreferenceScreen(activity);
		tjOffers.setTitle(R.string.tj_setting_offer);
		String summary = String.format(activity.getString(R.string.tj_setting_offer_summary), 50);
		tjOffers.setSummary(summary);
		tjOffers.setOnPreferenceClickListener(new AdsOfferClickListener());
		return tjOffers;
	}
}
