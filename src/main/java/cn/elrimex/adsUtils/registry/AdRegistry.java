/*
 * Process-wide registry that sorts registered objects into one list per ad kind, by the marker
 * interfaces they implement, and serves push ads in round-robin order. The index of the last push
 * ad served persists under pAdsType in the fire preferences, so the rotation continues across
 * restarts. MyService checks hasPushAds, and PushLimits reads hasSinglePushAd and the first push
 * ad's delay and priority.
 */
package cn.elrimex.adsUtils.registry;

import android.content.Context;
import android.content.SharedPreferences;

import cn.elrimex.utils.UtilsBootstrap;

import java.util.ArrayList;
import java.util.List;

public final class AdRegistry {
  private static AdRegistry instance;
  List bannerAds;
  List interstitialAds;
  List nativeAds;
  List pushAds;
  List splashAds;
  List incentiveAds;

  public static AdRegistry getInstance() {

    if (instance == null) {
      instance = new AdRegistry();
    }
    return instance;
  }

  public AdRegistry() {
    bannerAds = new ArrayList();
    pushAds = new ArrayList();
    interstitialAds = new ArrayList();
    splashAds = new ArrayList();
    nativeAds = new ArrayList();
    incentiveAds = new ArrayList();
  }

  /**
   * An object implementing several interfaces is added to every matching list, and one
   * implementing none is ignored. Registering the same object twice adds it twice.
   */
  public final void register(Object object) {
    if(object instanceof BannerAd)
      bannerAds.add(object);
    if(object instanceof PushAd)
      pushAds.add(object);
    if(object instanceof SplashAd)
      splashAds.add(object);
    if(object instanceof NativeAd)
      nativeAds.add(object);
    if(object instanceof InterstitialAd)
      interstitialAds.add(object);
    if(object instanceof IncentiveAd)
      incentiveAds.add(object);
  }

  // splash ads are iterated but nothing is dispatched yet
  public final void dispatchSplashAds() {
    for (Object obj : splashAds) {
    }
  }

  // true if any push ad is registered
  public final boolean hasPushAds() {
    return pushAds.size() > 0;
  }

  // true if exactly one push ad is registered
  public final boolean hasSinglePushAd() {
    return pushAds.size() == 1;
  }

  /**
   * Only the first registered push ad is consulted; the result is 0 when none is registered.
   */
  public final long getPushTimeout() {
    return pushAds.isEmpty() ? 0 : ((PushAd) pushAds.get(0)).getDelayMillis();
  }

  public final int getPushPriority() {
    return pushAds.isEmpty() ? 0 : ((PushAd) pushAds.get(0)).getPriority();
  }

  public final PushAd nextPushAd(Context context) {
      PushAd pushAd = null;
      if(pushAds.size()>0){        
        int idx = -1;

        SharedPreferences prefs = context.getSharedPreferences("fire", Context.MODE_PRIVATE);
        int type = prefs.getInt("pAdsType", -1);
        // Example with three push ads: a stored -1 serves index 0, then 0 gives 1, 1 gives 2, and
        // 2 (size minus one) wraps to 0. A stored index past the end of a shrunken list also wraps
        // to 0.
        if (type == -1) {
          // start
          idx = 0;

          UtilsBootstrap.saveInt(context, "pAdsType", 0);

        } else {
          // OOB, reset
          if (type >= (pushAds.size() - 1)) {
            idx = 0;

            UtilsBootstrap.saveInt(context, "pAdsType", 0);
          } else {
            idx = type + 1;
            // set next
            UtilsBootstrap.saveInt(context, "pAdsType", idx);
          }
        }
        pushAd = (PushAd) pushAds.get(idx);
      }


    // Returns null when no push ads are registered.
    return pushAd;

  }
}
