/*
 * Marker interface; AdRegistry.register puts implementing objects into its native ad list.
 */
package cn.elrimex.adsUtils.registry;

public interface NativeAd {

}
