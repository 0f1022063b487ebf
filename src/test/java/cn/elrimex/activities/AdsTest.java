/*
 * Drives the ad and points flows of the settings screen under Robolectric. start rewrites the
 * "nad" flag, clears TapjoyHelper's cached field by reflection and reruns App.onCreate, so a case
 * can switch ads on or off as at launch. Before each test ads are on and the settings activity is
 * built; tick calls the "nad" row's change listener directly and, for a tick, waits for the dialog
 * that follows.
 */
package cn.elrimex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.elrimex.adsUtils.AReceiver;
import cn.elrimex.adsUtils.AdsManager;
import cn.elrimex.adsUtils.MyService;
import cn.elrimex.adsUtils.TapjoyHelper;
import cn.elrimex.adsUtils.registry.AdRegistry;
import cn.elrimex.livewallpaper.fire.SettingsActivity;

import com.HvFjDvSx.EviXEPyu100792.BootReceiver;
import com.HvFjDvSx.EviXEPyu100792.a;
import com.tapjoy.f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private SettingsActivity settings;
	private CheckBoxPreference disableAds;

	/** App.onCreate again with the "nad" flag given, as at a fresh start. */
	private static App start(boolean adsDisabled) throws Exception {
		App.getPreferences().edit().putBoolean("nad", adsDisabled).commit();
		Field cached = TapjoyHelper.class.getDeclaredField("adsDisabled");
		cached.setAccessible(true);
		// The cached value is cleared so the rerun of onCreate starts with no cached flag, as a
		// fresh process would.
		cached.set(null, null);
		App app = (App) RuntimeEnvironment.getApplication();
		app.onCreate();
		return app;
	}

	@Before
	public void openSettings() throws Exception {
		start(false);
		f.setBalance(0, true);
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		disableAds = (CheckBoxPreference) settings.getPreferenceScreen().findPreference("nad");
	}

	private AlertDialog tick(boolean checked) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Preference.OnPreferenceChangeListener listener = disableAds.getOnPreferenceChangeListener();
		// The listener returns the opposite of the new value: a tick is refused, so the box stays
		// clear until points are spent, while an untick is accepted.
		assertEquals(!checked, listener.onPreferenceChange(disableAds, checked));
		return checked ? awaitDialog(before) : null;
	}

	private static AlertDialog awaitDialog(AlertDialog before) {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper();
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// The previous dialog and any progress dialog are skipped, so only a new result dialog
			// ends the wait; polling every 20 ms for up to 5 seconds gives a later result time to
			// arrive.
			if (latest != before && !(latest instanceof ProgressDialog)) {
				return latest;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no dialog");
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message(AlertDialog dialog) {
		return Shadows.shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void appStartCreatesAdsConnectsPointsAndRegistersAdTypes() throws Exception {
		// Counters are read before start so the checks compare against the value left by earlier
		// tests, not an absolute number.
		int created = a.created;
		a.shown = false;
		App app = start(false);
		assertEquals(created + 1, a.created);
		assertTrue(a.shown);
		assertTrue(AdRegistry.getInstance().hasPushAds());
		assertEquals(MyService.class.getName(),
				Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());

		start(true);
		assertEquals(created + 1, a.created);
		a.shown = false;
		AdsManager.showAds();
		assertFalse(a.shown);
	}

	@Test
	public void receiverPassesBroadcastsOnOnlyWhileAdsAreOn() throws Exception {
		int received = BootReceiver.received;
		new AReceiver().onReceive(settings, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(received + 1, BootReceiver.received);
		start(true);
		new AReceiver().onReceive(settings, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(received + 1, BootReceiver.received);
	}

	@Test
	public void tooFewPointsOfferMoreOrCancel() {
		AlertDialog dialog = tick(true);
		// At 0 points the 50-point price is out of reach, so a tick shows the offer prompt;
		// positive opens the offer list once, negative opens nothing, and the box stays clear
		// either way.
		assertEquals("You have 0 points and need 50. Earn more with free offers?", message(dialog));
		int offers = f.offersShown;
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(offers + 1, f.offersShown);
		dialog = tick(true);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(offers + 1, f.offersShown);
		assertFalse(disableAds.isChecked());
	}

	@Test
	public void enoughPointsAreSpentToDisableAds() {
		f.setBalance(60, true);
		AlertDialog fetched = tick(true);
		// The first dialog may be the spend's progress dialog, in which case the wait goes on to
		// the result dialog after it.
		AlertDialog success = fetched instanceof ProgressDialog ? awaitDialog(fetched) : fetched;
		assertEquals(settings.getString(cn.elrimex.livewallpaper.fire.R.string.tj_spend_point_success_content), message(success));
		assertTrue(App.getPreferences().getBoolean("nad", false));
		assertTrue(disableAds.isChecked());
		// 60 points less the 50-point price leaves 10.
		assertEquals(10, f.getBalance());
		// The neutral button is the success dialog's rate us button, which opens this app's market
		// details page.
		press(success, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("market://details?id=" + settings.getPackageName(),
				Shadows.shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void failuresShowTheirMessageAndUntickingIsAccepted() {
		f.setBalance(0, false);
		assertEquals("Could not get your points: ( not connected ).", message(tick(true)));

		f.setBalance(10, true);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Running the spend task directly skips the points check that a tick makes, so the spend
		// itself meets the shortfall of 10 against 50 and reports it.
		new PointsSpendTask(settings, disableAds).execute(new Void[] { null });
		assertEquals("Could not spend your points : ( balance 10 is under 50 ) ", message(awaitDialog(before)));
		assertFalse(App.getPreferences().getBoolean("nad", false));

		before = ShadowAlertDialog.getLatestAlertDialog();
		tick(false);
		// An untick opens no dialog: the latest dialog is still the one from before.
		assertTrue(before == ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offersRowOpensTheOfferList() {
		int offers = f.offersShown;
		// The offers row is found by position, index 3 of the screen, so reordering the
		// preferences breaks this test.
		Preference row = settings.getPreferenceScreen().getPreference(3);
		assertTrue(row.getOnPreferenceClickListener().onPreferenceClick(row));
		assertEquals(offers + 1, f.offersShown);
	}
}
