/*
 * A service that, on each start, may trigger one push attempt through PushAds.tryPush and then
 * schedules its own next start with an RTC_WAKEUP alarm at the next of three daily slots: 9:15,
 * 12:15 or 20:30. startIfEligible starts it only when AdRegistry holds push ads and push is not
 * disabled. After the alarm is armed, the service stops at once when the app is bootstrapped or a
 * restart was pending. Otherwise it stops 30 seconds later through StopServiceTask. The static
 * instance refers to the live service between onCreate and onDestroy.
 */
package cn.elrimex.adsUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import cn.elrimex.adsUtils.registry.AdRegistry;
import cn.elrimex.utils.UtilsBootstrap;

import java.util.Calendar;

public class MyService extends Service {

  private static MyService instance = null;
  /**
   * When true, the next start skips the push attempt once and clears the flag, but still rearms
   * the alarm.
   */
  private static boolean restartPending = false;
  private final IBinder binder = new Binder();
  
  public static void startIfEligible(Context context) {
    // push enabled = has push ads and push is not disabled
    if (AdRegistry.getInstance().hasPushAds() && !PushAds.isPushDisabled(context)) {
      context.startService(new Intent(context, MyService.class));
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  @Override
  public void onDestroy() {
    instance = null;
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flag, int startId) {

    boolean existingPush = false;
    // Bootstrapped installs never push here; they only get the alarm rearmed and an immediate
    // stop.
    if (UtilsBootstrap.isBootstrapped(this)) {
      // already bootstrapped, stop after setting the alarm
      existingPush = true;
    } else {
      if (restartPending) {
        // no need to push again
        restartPending = false;
        existingPush = true;
      } else {
        boolean pushDisabled = PushAds.isPushDisabled(this);
        boolean hasPushAd = AdRegistry.getInstance().hasPushAds();
        // stopSelf here does not return early, so the alarm is still reset below and the 30-second
        // stop is still posted.
        if (pushDisabled || !hasPushAd) {
          // push disabled or nothing to push
          stopSelf();
        } else {
          // normal case, try push
          PushAds.tryPush(this);
        }
      }
    }

    ////// reset alarm
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());

    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    int minuteOfHour = calendar.get(Calendar.MINUTE);
    // From 20:30 on, the slot rolls to 9:15 the next day; for example, 21:05 gives tomorrow at
    // 9:15. add on DATE handles month and year rollover before set copies the fields back. Seconds
    // and milliseconds of the current time are kept.
    if (hourOfDay > 20 || (hourOfDay == 20 && minuteOfHour >= 30)) {
      calendar.add(Calendar.DATE, 1);
      calendar.set(calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
          9, 15);
    } else if (hourOfDay > 12 || (hourOfDay == 12 && minuteOfHour >= 15)) {
      // From 12:15 until 20:29 the next slot is 20:30 today; for example, 14:00 gives 20:30.
      calendar.set(calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
          20, 30);
    } else if (hourOfDay > 9 || (hourOfDay == 9 && minuteOfHour >= 15)) {
      // lunch
      calendar.set(calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
          12, 15);

    } else {
      // Before 9:15, including just after midnight, the next slot is 9:15 the same day.
      calendar.set(calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
          9, 15);
    }

    Intent newIntent = new Intent(this, MyService.class);
    // The same explicit intent and request code 0 yield an equal PendingIntent each time, so
    // AlarmManager replaces the previous alarm rather than stacking another.
    PendingIntent pi = PendingIntent
        .getService(this, 0, newIntent, 0);

    AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
    alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);

    // stop or wait
    if (existingPush) {
      stopSelf();
    } else {
      // will stop later
      new Handler().postDelayed(new StopServiceTask(this), 30000);
    }

    return super.onStartCommand(intent, flag, startId);
  }
}
