/*
 * Marker interface; implementing objects go into the splash list that dispatchSplashAds iterates.
 */
package cn.elrimex.adsUtils.registry;

public interface SplashAd {

}
