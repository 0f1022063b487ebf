/*
 * Robolectric tests for the push-ad scheduler and the connectivity receiver that starts it. Each
 * test resets the registry singleton and the cached push limits through reflection, re-runs the
 * application's `onCreate` and forces UTC, so that wall-clock times built by `wednesday` mean the
 * same hour to the service. `startServiceAt` moves Robolectric's clock, runs one `MyService` start
 * and reads back the alarm it armed; the push history lives in the default shared preferences
 * under "lastTime" and "pushCountToday". The receiver test switches the shadow Wi-Fi state and the
 * "DISABLE_PUSH_ADS" flag in the "fire" preferences.
 */
package cn.elrimex.adsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import cn.elrimex.activities.App;
import cn.elrimex.adsUtils.registry.AdRegistry;
import cn.elrimex.adsUtils.types.PushLimits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;

/** The push classes are instrumented so that their clock is the test's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.elrimex.adsUtils")
public class PushTest {
	/**
	 * Captured when the instance is built, before `start` switches the JVM-wide default to UTC, so
	 * `restoreZone` can put it back for later tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private App app;
	private SharedPreferences pushed;

	/**
	 * Sets a static field (null owner) even when it is private; the name must match a field
	 * declared on `type` itself, or `getDeclaredField` throws.
	 */
	private static void reset(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** A fresh start: one push ad registered, the limits worked out anew, the bootstrap start spent. */
	@Before
	public void start() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Clearing the singleton and zeroing the limits forces `app.onCreate()` to register the
		// ads and work out the limits again, so no state leaks between tests.
		reset(AdRegistry.class, "instance", null);
		reset(PushLimits.class, "maxCount", 0);
		reset(PushLimits.class, "intervalSeconds", 0L);
		app = (App) RuntimeEnvironment.getApplication();
		app.onCreate();
		pushed = PreferenceManager.getDefaultSharedPreferences(app);
		// Every test starts online on Wi-Fi.
		network(true);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private void network(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		// Mobile data is removed, so only the Wi-Fi entry decides whether the device counts as
		// connected.
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	/** 2026-12-16, a Wednesday, at the given time in UTC. */
	private static long wednesday(int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		// `clear()` zeroes the seconds and milliseconds, so each value is an exact minute.
		calendar.clear();
		calendar.set(2026, Calendar.DECEMBER, 16, hour, minute);
		return calendar.getTimeInMillis();
	}

	/** Starts MyService at that time; returns when its alarm is set for. */
	private long startServiceAt(long now) {
		// Robolectric's clock is what the instrumented push classes read as the current time.
		SystemClock.setCurrentTimeMillis(now);
		Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		return Shadows.shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
	}

	@Test
	public void bootstrapStartOnlyArmsTheAlarmAndLaterStartsPush() {
		// The first start at 14:00 only arms the alarm for 20:30 and pushes nothing; the same
		// start run again pushes, stores 14:00 as the last time, counts one push and writes ad
		// type 0 to the "fire" preferences.
		assertEquals(wednesday(20, 30), startServiceAt(wednesday(14, 0)));
		assertEquals(0, pushed.getLong("lastTime", 0));

		assertEquals(wednesday(20, 30), startServiceAt(wednesday(14, 0)));
		assertEquals(wednesday(14, 0), pushed.getLong("lastTime", 0));
		assertEquals(1, pushed.getInt("pushCountToday", 0));
		assertEquals(0, app.getSharedPreferences("fire", 0).getInt("pAdsType", -1));
	}

	@Test
	public void pushIsSkippedOutsideTheWindowTheIntervalAndTheDailyCount() {
		startServiceAt(wednesday(6, 0)); // the bootstrap start
		// 07:00 is outside the push window, so nothing is pushed and the alarm goes to 09:15.
		assertEquals(wednesday(9, 15), startServiceAt(wednesday(7, 0)));
		assertEquals(0, pushed.getLong("lastTime", 0));

		pushed.edit().putLong("lastTime", wednesday(13, 0)).putInt("pushCountToday", 1).commit();
		// The stored last push (13:00) is later than now (09:15), so the service pushes anyway,
		// the count restarts and ends at 1, and the next alarm is three hours on, at 12:15.
		assertEquals(wednesday(12, 15), startServiceAt(wednesday(9, 15)));
		assertEquals(wednesday(9, 15), pushed.getLong("lastTime", 0)); // a last push "in the future" resets the count
		assertEquals(1, pushed.getInt("pushCountToday", 0));

		pushed.edit().putLong("lastTime", wednesday(12, 0)).putInt("pushCountToday", 1).commit();
		// 13:59 is 1 h 59 min after the 12:00 push, under the two-hour interval, so nothing
		// changes; 14:01 passes it.
		startServiceAt(wednesday(13, 59));
		assertEquals(wednesday(12, 0), pushed.getLong("lastTime", 0));
		startServiceAt(wednesday(14, 1));
		assertEquals(wednesday(14, 1), pushed.getLong("lastTime", 0)); // two hours on, it pushes

		pushed.edit().putLong("lastTime", wednesday(10, 0)).putInt("pushCountToday", 3).commit();
		// Three pushes already counted today blocks the 15:00 start even though five hours have
		// passed.
		startServiceAt(wednesday(15, 0));
		assertEquals(wednesday(10, 0), pushed.getLong("lastTime", 0));

		pushed.edit().putInt("pushCountToday", 2).commit();
		// With two pushes counted, 21:00 still pushes, bringing the count to 3, and the alarm
		// moves to 09:15 the next day (24 × 3600 × 1000 = 86,400,000 ms later).
		assertEquals(wednesday(9, 15) + 24 * 3600 * 1000L, startServiceAt(wednesday(21, 0)));
		assertEquals(3, pushed.getInt("pushCountToday", 0));
	}

	@Test
	public void receiverStartsThePushServiceOnlyWithANetworkAndPushOn() {
		// Drops services started during setup, so the next assertion sees only what the receiver
		// starts.
		Shadows.shadowOf(app).clearStartedServices();
		new MyReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(MyService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());

		network(false);
		new MyReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Disconnected Wi-Fi with no mobile network: the receiver starts nothing.
		assertNull(Shadows.shadowOf(app).getNextStartedService());

		network(true);
		// With the network back, the opt-out flag alone keeps the receiver from starting the
		// service.
		app.getSharedPreferences("fire", 0).edit().putBoolean("DISABLE_PUSH_ADS", true).commit();
		new MyReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(Shadows.shadowOf(app).getNextStartedService());
	}
}
