package cn.elrimex.utils.battery;

/**
 * Told by BatteryReceiver when charging starts and stops.
 */
public interface BatteryStateListener {
	void onChargingStarted();

	void onChargingStopped();
}
