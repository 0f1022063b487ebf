/*
 * Holds the wallpaper's settings as static fields and shows the screen that edits them.
 * loadSettings copies values from the "fire" shared preferences into the statics that EyesActor
 * and FireActor read, parsing list values from strings and falling back when parsing fails.
 * onCreate builds the preference screen in code on that same preferences file, so each key it
 * writes is the key loadSettings reads. The eye colour and style lists depend on the "eye"
 * checkbox and are disabled while it is cleared.
 */
package cn.elrimex.livewallpaper.fire;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import cn.elrimex.activities.App;
import cn.elrimex.activities.PreferenceFactory;
import cn.elrimex.utils.FpsSettings;

public class SettingsActivity extends PreferenceActivity {
	/**
	 * Field defaults apply until loadSettings runs; eyeColor starts at 3 here while the stored
	 * default is "2".
	 */
	public static boolean eyeEnabled = true;
	public static boolean bloodEnabled = false;
	public static boolean bottomFireEnabled = true;
	public static boolean insideFireEnabled = true;
	public static int eyeColor = 3;
	public static int eyeStyle = 1;
	public static int fireColor = 0;
	public static boolean batteryProtect = false;
	public static boolean lowEffect = false;

	public static void loadSettings() {
		FpsSettings.load();
		final SharedPreferences prefs = App.getInstance().getSharedPreferences("fire",
				android.content.Context.MODE_PRIVATE);
		eyeEnabled = prefs.getBoolean("eye", true);
		bloodEnabled = prefs.getBoolean("blood", false);
		bottomFireEnabled = prefs.getBoolean("bottomFire", true);
		insideFireEnabled = prefs.getBoolean("insideFire", true);
		batteryProtect = prefs.getBoolean("batteryProtect", false);
		lowEffect = prefs.getBoolean("lowEffect", false);
		// ListPreference stores its value as a string, so the three list settings are parsed; a
		// missing key uses the default string and an unparsable value falls back, e.g. "x" for
		// eyeColor gives 2.
		final String ei = prefs.getString("eyeColor", "2");
		try {
			SettingsActivity.eyeColor = Integer.parseInt(ei);
		} catch (final Exception e1) {
			SettingsActivity.eyeColor = 2;
		}
		final String es = prefs.getString("eyeStyle", "1");
		try {
			SettingsActivity.eyeStyle = Integer.parseInt(es);
		} catch (final Exception e1) {
			SettingsActivity.eyeStyle = 1;
		}
		final String fi = prefs.getString("fireColor", "0");
		try {
			SettingsActivity.fireColor = Integer.parseInt(fi);
		} catch (final Exception e1) {
			SettingsActivity.fireColor = 0;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be set before the preferences are built so every key is read and written in the
		// "fire" file that loadSettings and WallpaperScreen's listener use.
		getPreferenceManager().setSharedPreferencesName("fire");
		final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		// rate
		screen.addPreference(PreferenceFactory.createRateUsScreen(this));
		// icon
		screen.addPreference(PreferenceFactory.createIconScreen(this, "cn.elrimex.livewallpaper.death"));
		screen.addPreference(PreferenceFactory.createAdsDisablePreference(this));
		// ad
		screen.addPreference(PreferenceFactory.createOfferScreen(this));

		final PreferenceCategory wallpaperCategory = new PreferenceCategory(this);
		wallpaperCategory.setTitle(R.string.setting_wallpaper);
		screen.addPreference(wallpaperCategory);

		// show eye
		final CheckBoxPreference showEyePrefPreference = new CheckBoxPreference(this);
		showEyePrefPreference.setKey("eye");
		showEyePrefPreference.setTitle(R.string.setting_eye);
		showEyePrefPreference.setSummary(R.string.setting_eye_summary1);
		// Each default matches the one in loadSettings, so a value never written reads the same on
		// this screen and in the wallpaper.
		showEyePrefPreference.setDefaultValue(true);
		wallpaperCategory.addPreference(showEyePrefPreference);

		// eyeStyle
		final ListPreference eyeStyle = new ListPreference(this);
		eyeStyle.setKey("eyeStyle");
		eyeStyle.setTitle(R.string.setting_eye_style);
		eyeStyle.setSummary(R.string.setting_eye_style_summary);
		eyeStyle.setDialogTitle(R.string.setting_eye_style);
		eyeStyle.setEntries(R.array.eyeStyle);
		// Entry values must be numeric strings because loadSettings parses them with
		// Integer.parseInt; EyesActor gives style 2 its own sprites and places eyes only for
		// styles 1 and 2.
		eyeStyle.setEntryValues(R.array.eyeStyleValue);
		eyeStyle.setDefaultValue("1");
		wallpaperCategory.addPreference(eyeStyle);

		// eye
		final ListPreference eye = new ListPreference(this);
		eye.setKey("eyeColor");
		eye.setTitle(R.string.setting_eye2);
		eye.setSummary(R.string.setting_eye_summary2);
		eye.setDialogTitle(R.string.setting_eye);
		eye.setEntries(R.array.eyeColor);
		// Values index the colour switch in EyesActor.applyEyeColor, where any unlisted number
		// renders lime.
		eye.setEntryValues(R.array.eyeColorValue);
		eye.setDefaultValue("2");
		wallpaperCategory.addPreference(eye);

		final CheckBoxPreference bloodPrefPreference = new CheckBoxPreference(this);
		bloodPrefPreference.setKey("blood");
		bloodPrefPreference.setTitle(R.string.setting_blood);
		bloodPrefPreference.setSummary(R.string.setting_blood_summary1);
		bloodPrefPreference.setDefaultValue(false);
		wallpaperCategory.addPreference(bloodPrefPreference);

		// fire
		final ListPreference fire = new ListPreference(this);
		fire.setKey("fireColor");
		fire.setTitle(R.string.setting_fireColor);
		fire.setSummary(R.string.setting_fireColor_summary);
		fire.setDialogTitle(R.string.setting_fireColor);
		fire.setEntries(R.array.fireColor);
		// FireActor maps 0 to red, 1 to green and any other value to blue.
		fire.setEntryValues(R.array.fireColorValue);
		fire.setDefaultValue("0");
		wallpaperCategory.addPreference(fire);

		// show fire
		final CheckBoxPreference showFirePrefPreference = new CheckBoxPreference(this);
		showFirePrefPreference.setKey("bottomFire");
		showFirePrefPreference.setTitle(R.string.setting_bottom_fire);
		showFirePrefPreference.setSummary(R.string.setting_bottom_fire_summary);
		showFirePrefPreference.setDefaultValue(true);
		wallpaperCategory.addPreference(showFirePrefPreference);

		// show inside fire
		final CheckBoxPreference showInsideFirePrefPreference = new CheckBoxPreference(this);
		showInsideFirePrefPreference.setKey("insideFire");
		showInsideFirePrefPreference.setTitle(R.string.setting_inside_fire);
		showInsideFirePrefPreference.setSummary(R.string.setting_inside_fire_summary);
		showInsideFirePrefPreference.setDefaultValue(true);
		wallpaperCategory.addPreference(showInsideFirePrefPreference);

		// fps
		wallpaperCategory.addPreference(PreferenceFactory.createFpsPreference(this));

		// low
		final CheckBoxPreference lowPrefPreference = new CheckBoxPreference(this);
		lowPrefPreference.setKey("lowEffect");
		lowPrefPreference.setTitle(R.string.setting_low_effect);
		lowPrefPreference.setSummary(R.string.setting_low_effect_summary);
		// When set, FireActor's next rebuild loads the lighter flame file and drops the smoke
		// effect.
		lowPrefPreference.setDefaultValue(false);
		wallpaperCategory.addPreference(lowPrefPreference);

		// battery protect
		final CheckBoxPreference batteryProtectPreference = new CheckBoxPreference(this);
		batteryProtectPreference.setKey("batteryProtect");
		batteryProtectPreference.setTitle(R.string.setting_battery);
		batteryProtectPreference.setSummary(R.string.setting_battery_summary);
		batteryProtectPreference.setDefaultValue(false);
		wallpaperCategory.addPreference(batteryProtectPreference);

		// The screen is attached here while the "more" category is added to it afterwards.
		setPreferenceScreen(screen);

		final PreferenceCategory moreCategory = new PreferenceCategory(this);
		moreCategory.setTitle(R.string.setting_more);
		screen.addPreference(moreCategory);
		moreCategory.addPreference(PreferenceFactory.createAboutScreen(this));
		moreCategory.addPreference(PreferenceFactory.createMoreAppsScreen(this));
		moreCategory.addPreference(PreferenceFactory.createShareScreen(this));

		// dep
		this.getPreferenceScreen().findPreference("eyeColor").setDependency("eye");
		this.getPreferenceScreen().findPreference("eyeStyle").setDependency("eye");
	}
}
