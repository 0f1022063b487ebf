// Stand-in for the ad SDK's boot receiver (an ad service that can't be had here): it records the
// broadcasts it got.
package com.HvFjDvSx.EviXEPyu100792;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	public static int received;

	@Override
	public void onReceive(Context context, Intent intent) {
		received++;
	}
}
