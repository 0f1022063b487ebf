/*
 * Holds a lazily created singleton that implements the library's callback interface, and reads the
 * ads-disabled setting. isAdsDisabled reads the nad flag from the fire preferences once and caches
 * it, so a later change to that preference is not seen while the process lives.
 */
package cn.elrimex.adsUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.elrimex.activities.App;

import com.tapjoy.aa;
import com.tapjoy.ab;
import com.tapjoy.f;
import com.tapjoy.r;

public final class TapjoyHelper implements r {
    /**
     * Stays null until the first isAdsDisabled call; the boxed type tells "not read yet" apart
     * from false.
     */
    private static Boolean adsDisabled;

    private static TapjoyHelper instance;
    private static String tag = "TapjoyUtils";

  public static TapjoyHelper getInstance() {
    if (instance == null) {
      instance = new TapjoyHelper();
    }

    return instance;
  }

  public final void connect(Context context) {
    f.a(context,
        "YOUR_TAPJOY_APP_ID",
        "YOUR_TAPJOY_SECRET_KEY");
    f.a();
    f.a(this);
  }

  public static void addCurrencyListener(aa listener) {
    f.a();
    f.a(listener);
  }

  public static void addEventListener(ab listener) {
    f.a();
    f.a(listener);
  }

  /**
   * Callback from the implemented interface that only logs the point total it receives.
   */
  @Override
  public final void a(int pointTotal) {
    Log.i(tag, "earnedTapPoints: " + pointTotal);
  }

  public static void loadOffers() {
    f.a();
    f.b();
  }

  public static boolean isAdsDisabled() {
    if (adsDisabled == null) {

      // Uses the App instance rather than a passed context, so App must exist before the first
      // call.
      SharedPreferences settings = App.getInstance().getSharedPreferences(
          "fire", Context.MODE_PRIVATE);
      adsDisabled = settings.getBoolean("nad", false);

      Log.i("SettingsActivity", "disableAds : " + adsDisabled);
    }

    return adsDisabled;
  }
}
