/*
 * One shared receiver instance is kept so that register and unregister act on the same object;
 * each battery or power broadcast is reduced to charging or not and handed to the single static
 * listener, which setListener replaces and which may be null, in which case broadcasts are
 * ignored.
 */
package cn.elrimex.utils.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery and power broadcasts and tells the listener whether the device charges.
 * Registering delivers the sticky battery state at once.
 */
public final class BatteryReceiver extends BroadcastReceiver {
	private static final BatteryReceiver receiver = new BatteryReceiver();
	private static BatteryStateListener listener;

	public static void setListener(BatteryStateListener batteryListener) {
		listener = batteryListener;
	}

	public static void register(Context context) {
		final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		context.registerReceiver(receiver, filter);
	}

	public static void unregister(Context context) {
		context.unregisterReceiver(receiver);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener == null) {
			return;
		}
		final String action = intent.getAction();
		// A battery-changed intent carries the plug source, nonzero when any charger is attached;
		// the power connected and disconnected broadcasts carry no such extra, so their action
		// alone decides.
		final boolean charging = Intent.ACTION_BATTERY_CHANGED.equals(action)
				? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
				: Intent.ACTION_POWER_CONNECTED.equals(action);
		if (charging) {
			listener.onChargingStarted();
		} else {
			listener.onChargingStopped();
		}
	}
}
