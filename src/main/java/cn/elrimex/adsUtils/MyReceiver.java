/*
 * On any broadcast it receives, tries to start MyService through startIfEligible, but only while
 * Wi-Fi or mobile data reports connected.
 */
package cn.elrimex.adsUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (PushAds.isNetworkConnected(context)) {
      MyService.startIfEligible(context);
    }
  }
}
