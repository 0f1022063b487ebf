package cn.elrimex.adsUtils.registry;

/**
 * An empty interface; register collects its implementers into the interstitial list.
 */
public interface InterstitialAd {

}
