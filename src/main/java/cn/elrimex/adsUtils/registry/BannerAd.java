package cn.elrimex.adsUtils.registry;

/**
 * An empty interface; register collects its implementers into the banner list.
 */
public interface BannerAd {

}
