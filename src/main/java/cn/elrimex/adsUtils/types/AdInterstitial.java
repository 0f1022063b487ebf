/*
 * Empty type whose instances AdRegistry.register adds to the interstitial list.
 */
package cn.elrimex.adsUtils.types;

import cn.elrimex.adsUtils.registry.InterstitialAd;

public final class AdInterstitial implements InterstitialAd {

}
