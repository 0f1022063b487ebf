package cn.elrimex.adsUtils.types;

import cn.elrimex.adsUtils.registry.PushAd;

/**
 * The push ad type: two hours between pushes.
 */
public final class AdPush implements PushAd {

  @Override
  public long getDelayMillis() {
    return 7200 * 1000L;
  }

  @Override
  public int getPriority() {
    return 1;
  }
}
