package com.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.adwall.AdInfo;
import com.common.event.StateListener;

/**
 * Carries an ad's new state to the ad wall's page: the broadcast is this app's package name +
 * "action_ad_state_changed" with the AdInfo under "adwallstateinfo".
 */
public final class StateChangeReceiver extends BroadcastReceiver {
    private final StateListener listener;

    public StateChangeReceiver(StateListener listener) {
        this.listener = listener;
    }

    public static void sendStateChanged(Context context, AdInfo adInfo) {
        Intent intent = new Intent(context.getPackageName() + "action_ad_state_changed");
        intent.putExtra("adwallstateinfo", adInfo);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onStateChanged(intent);
    }
}
