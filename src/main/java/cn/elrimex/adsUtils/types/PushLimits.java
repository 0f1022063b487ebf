package cn.elrimex.adsUtils.types;

import cn.elrimex.adsUtils.registry.AdRegistry;

/**
 * Both values are computed on first use and cached; 0 means not yet computed.
 */
public final class PushLimits {
  private static long intervalSeconds;
  private static int maxCount;

  public static int getMaxPushPerDay() {
    // Allows two pushes a day when the ad count is not one or the priority is above 2; otherwise
    // three.
    if (maxCount == 0) {
      if (!AdRegistry.getInstance().hasSinglePushAd() ||
          AdRegistry.getInstance().getPushPriority() > 2) {
        maxCount = 2;
      } else {
        maxCount = 3;
      }
    }

    return maxCount;
  }

  public static long getIntervalMillis() {
    if (intervalSeconds == 0) {
      if (AdRegistry.getInstance().hasSinglePushAd()) {
        // The timeout is in milliseconds; it is kept as seconds and multiplied by 1000 below. A
        // result of 0 is recomputed on the next call.
        intervalSeconds = AdRegistry.getInstance().getPushTimeout() / 1000;
      } else {
        // default 2 hours
        intervalSeconds = 7200;
      }
    }

    return intervalSeconds * 1000;
  }
}
