/*
 * Robolectric tests that build the settings activity and check its preference screen against the
 * "fire" preferences file: which keys exist, which rows depend on the eye switch, and which
 * intents the clickable rows start. A shared `click` helper fires a row's listener and collects
 * the intent the shadow activity recorded. The last two tests move on to the about screen, reached
 * from the settings group, and to the launcher activity, which toasts, opens the wallpaper chooser
 * and finishes during setup.
 */
package cn.elrimex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrimex.livewallpaper.fire.R;
import cn.elrimex.livewallpaper.fire.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own fully set-up activity;
	 * `screen` is read from it on the next line, which only works because field initializers run
	 * in order.
	 */
	private final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	private final PreferenceScreen screen = settings.getPreferenceScreen();

	/**
	 * Calls the row's click listener directly rather than through a view, requires it to report
	 * the click as handled (true), and returns the intent the shadow activity recorded as started
	 * next; a row without a listener fails with a NullPointerException.
	 */
	private Intent click(int row) {
		Preference preference = screen.getPreference(row);
		assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
		return Shadows.shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void settingsBuildEveryRowOnTheFirePreferences() {
		assertEquals("fire", settings.getPreferenceManager().getSharedPreferencesName());
		for (String key : new String[] { "nad", "eye", "eyeStyle", "eyeColor", "blood", "fireColor",
				"bottomFire", "insideFire", "fps", "lowEffect", "batteryProtect" }) {
			assertNotNull(key, screen.findPreference(key));
		}
		// Both eye rows depend on the "eye" switch, so they are disabled whenever it is off.
		assertEquals("eye", screen.findPreference("eyeColor").getDependency());
		assertEquals("eye", screen.findPreference("eyeStyle").getDependency());
		// Eleven keys are found but there are only six top-level rows, so `findPreference` is also
		// reaching keys nested inside groups.
		assertEquals(6, screen.getPreferenceCount());
	}

	@Test
	public void rowsStartTheIntentsTheyStandFor() {
		String page = "market://details?id=" + settings.getPackageName();
		// Row 0 links to this app's own store page, built from the runtime package name; row 1
		// links to a fixed other package.
		assertEquals(page, click(0).getDataString());
		assertEquals("market://details?id=cn.elrimex.livewallpaper.death", click(1).getDataString());

		// Row 5 is a group whose children are, in order, about (0), more apps (1) and share (2);
		// the casts and indexes here and in the about test depend on that order.
		PreferenceGroup more = (PreferenceGroup) screen.getPreference(5);
		Preference moreApps = more.getPreference(1);
		moreApps.getOnPreferenceClickListener().onPreferenceClick(moreApps);
		assertEquals("market://search?q=pub:elrimex", Shadows.shadowOf(settings).getNextStartedActivity().getDataString());
		Preference share = more.getPreference(2);
		share.getOnPreferenceClickListener().onPreferenceClick(share);
		Intent chooser = Shadows.shadowOf(settings).getNextStartedActivity();
		// The share row starts a chooser that wraps the real send intent as its `EXTRA_INTENT`, so
		// the text is read from the inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.app_name)));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName()));
	}

	@Test
	public void iconRowShowsItsIconTitleAndSummary() {
		Preference icon = screen.getPreference(1);
		// A null convert view makes the preference inflate a fresh row, with a throwaway layout as
		// its parent.
		LinearLayout row = (LinearLayout) icon.getView(null, new LinearLayout(settings));
		assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		assertEquals(settings.getString(R.string.app0), ((TextView) row.findViewById(android.R.id.title)).getText().toString());
		assertEquals(settings.getString(R.string.app0_summary), ((TextView) row.findViewById(android.R.id.summary)).getText().toString());
	}

	@Test
	public void aboutRowOpensAboutWhichShowsTheVersionAndCloses() {
		PreferenceGroup more = (PreferenceGroup) screen.getPreference(5);
		Preference about = more.getPreference(0);
		about.getOnPreferenceClickListener().onPreferenceClick(about);
		Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());

		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
		String text = ((TextView) activity.findViewById(R.id.AboutContent)).getText().toString();
		// The about text is "V1.0" joined directly, without a separator, to the `about_content`
		// string.
		assertEquals("V1.0" + activity.getText(R.string.about_content), text);
		activity.findViewById(R.id.ChangelogActivity_CloseBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launcherToastsAndOpensTheChooser() {
		// All three effects happen inside `setup()`: the chooser is already recorded, the toast
		// already shown and the activity already finishing.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				Shadows.shadowOf(main).getNextStartedActivity().getAction());
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains(main.getString(R.string.app_name)));
		assertTrue(main.isFinishing());
	}
}
