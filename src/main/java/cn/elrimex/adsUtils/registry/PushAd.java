/*
 * Implemented by push ads; AdRegistry reads both values from the first registered one.
 */
package cn.elrimex.adsUtils.registry;

public interface PushAd {

  long getDelayMillis();

  int getPriority();
}
