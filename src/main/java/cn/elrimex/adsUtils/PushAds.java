/*
 * Decides whether a push may be sent now and, if so, advances AdRegistry to its next push ad and
 * records the push. tryPush applies its gates in order: network connected, allowed time window for
 * the weekday, today's count below PushLimits.getMaxPushPerDay, and PushLimits.getIntervalMillis
 * elapsed since the last push. The count and last push time live in the default shared preferences
 * under pushCountToday and lastTime. The push-disabled flag lives in the fire preferences.
 */
package cn.elrimex.adsUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.elrimex.activities.App;
import cn.elrimex.adsUtils.types.PushLimits;
import cn.elrimex.adsUtils.registry.AdRegistry;

import java.util.Calendar;

public final class PushAds {

  /**
   * Returns 0 when no push has been recorded, which lets the interval check in tryPush pass.
   */
  private static long getLastPushTime() {
    return PreferenceManager.getDefaultSharedPreferences(
        App.getInstance()).getLong("lastTime", 0);
  }

  public static boolean isPushDisabled(Context context) {
    return context.getSharedPreferences("fire", Context.MODE_PRIVATE).getBoolean(
        "DISABLE_PUSH_ADS", false);
  }

  public static void tryPush(Context context) {
    // net is not on, not push
    if (!isNetworkConnected(context)) {
      Log.v("PushAdsUtils", "net is not on, not push");
      return;
    }

    // time in valid bound
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(System.currentTimeMillis());
    boolean valid = true;
    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
    int minuteOfHour = cal.get(Calendar.MINUTE);
    Log.v("PushAdsUtils", "now is dayofWeek " + dayOfWeek + " " + hourOfDay + ":"
        + minuteOfHour);

    // working day
    int minOfDay = minuteOfHour + hourOfDay * 60;
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Weekdays open at 8:00 (480 minutes) and
    // weekends at 10:30 (630); for example, Saturday 10:00 is 600 minutes, so it is skipped.
    if (dayOfWeek >= Calendar.MONDAY && dayOfWeek <= Calendar.FRIDAY) {
      if (minOfDay < (8 * 60)) {
        valid = false;
      }

    } else {
      // not working day
      if (minOfDay < (10 * 60 + 30)) {
        valid = false;
      }
    }

    // Sunday to Tuesday end earlier
    if (dayOfWeek > 0 && dayOfWeek <= Calendar.TUESDAY) {
      // Sunday to Tuesday (1 to 3) close after 22:30 (1350 minutes) and other days after 23:00
      // (1380). The bound is inclusive, so 22:30 itself still passes.
      if (minOfDay > (22 * 60 + 30)) {
        valid = false;
      }
    } else {
      // other days, 30 minutes later
      if (minOfDay > (23 * 60)) {
        valid = false;
      }
    }

    if (!valid) {
      Log.v("PushAdsUtils", "not valid time, skip");
      return;
    }

    SharedPreferences preferences = PreferenceManager
        .getDefaultSharedPreferences(App.getInstance());

    // count of today is greater than maximum allowed
    long lastTime = preferences.getLong("lastTime", 0);
    Calendar last = Calendar.getInstance();
    last.setTimeInMillis(lastTime);

    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(System.currentTimeMillis());
    int count = 0;
    // A stored last time later than now is treated like a new day: the stored count is reset to 0.
    if (last.after(now)) {
      count = 0;
      SharedPreferences.Editor edit = preferences.edit();
      edit.putInt("pushCountToday", 0);
      edit.commit();
      Log.v("PushAdsUtils", "last push after now, we think count as 0");
    } else if (last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
      count = preferences.getInt("pushCountToday", 0);
    } else {
      count = 0;
      SharedPreferences.Editor edit = preferences.edit();
      edit.putInt("pushCountToday", 0);
      edit.commit();
      Log.v("PushAdsUtils", "anther day count as 0");
    }

    if (count >= PushLimits.getMaxPushPerDay()) {
      Log.v("PushAdsUtils", "today is count " + count + " > " + PushLimits.getMaxPushPerDay()
          + " times, skip");
      return;
    }

    // after 2 hours
    long currentTime = System.currentTimeMillis();
    long trigger = getLastPushTime();

    // Passes if lastTime lies in the future or more than the interval has elapsed. For example,
    // with the 7200-second default, a push at 10:00 allows the next one only after 12:00.
    boolean intervalPassed = trigger > currentTime
        || trigger + PushLimits.getIntervalMillis() < currentTime;

    // too early trigger
    if (!intervalPassed) {
      Log.v("PushAdsUtils", "last push not before 2 hours, skip");
      return;

    }

    // Advances the rotation index that nextPushAd keeps under pAdsType in the fire preferences.
    AdRegistry.getInstance().nextPushAd(context);

    Calendar pushTime = Calendar.getInstance();
    pushTime.setTimeInMillis(System.currentTimeMillis());

    // increase count, save last push
    // Re-reads the count, which the reset above may have set to 0, before incrementing it.
    int pushCount = preferences.getInt("pushCountToday", 0);
    SharedPreferences.Editor edit = preferences.edit();
    // Written only after every gate passed, so skipped attempts neither consume the daily count
    // nor restart the interval.
    edit.putLong("lastTime", pushTime.getTimeInMillis());
    edit.putInt("pushCountToday", pushCount + 1);

    edit.commit();
    Log.v("PushAdsUtils", "push at " + pushTime.get(Calendar.DATE) + " " + pushTime.get(Calendar.HOUR_OF_DAY)
        + ":" + pushTime.get(Calendar.MINUTE) + " at count of " + (pushCount + 1));
  }

  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Checks Wi-Fi and mobile separately; either one being CONNECTED is enough, and a null
    // NetworkInfo for an absent radio counts as not connected.
    NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    boolean isConnected = networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    boolean isMobileConnected = networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    return isMobileConnected || isConnected;

  }

}
