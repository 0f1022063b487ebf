package cn.elrimex.adsUtils.registry;

/**
 * An empty interface; register collects its implementers into the incentive list.
 */
public interface IncentiveAd {

}
