/*
 * Forwards each broadcast to the BootReceiver base class, but drops it entirely when TapjoyHelper
 * reports ads as disabled.
 */
package cn.elrimex.adsUtils;

import android.content.Context;
import android.content.Intent;

import com.HvFjDvSx.EviXEPyu100792.BootReceiver;

public class AReceiver extends BootReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    boolean adsDisabled = TapjoyHelper.isAdsDisabled();
    if (!adsDisabled) {
      super.onReceive(context, intent);
    }
  }
}
