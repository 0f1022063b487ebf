/*
 * Gates ad calls behind a flag that initAds sets from TapjoyHelper's ads-disabled setting, and
 * showAds and hideAds do nothing while it is false. The flag starts true, so calls made before
 * initAds pass through.
 */
package cn.elrimex.adsUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.HvFjDvSx.EviXEPyu100792.a;

public final class AdsManager {
  private static boolean adsEnabled = true;
  private static a adsInstance;

  public static void showAds() {
    if (adsEnabled)
      a.b();
  }

  public static void hideAds() {
    if (adsEnabled)
      a.a(false);
  }

  public static void initAds(Context context) {
    adsEnabled = !TapjoyHelper.isAdsDisabled();

    if (adsEnabled) {
      try {
        // When ads are enabled, showDialog is stored as false in the firstTime preferences before
        // the ad object is built. A failure here is only printed and does not stop construction.
        SharedPreferences settings = context.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("showDialog", false);
        editor.commit();
      } catch (Exception e) {
        e.printStackTrace();
      }

      adsInstance = new a(context);
    }
  }
}
