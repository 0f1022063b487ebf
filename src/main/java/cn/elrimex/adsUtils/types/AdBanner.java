package cn.elrimex.adsUtils.types;

/**
 * Declares no fields or methods, so it holds no state or behavior.
 */
public final class AdBanner {

}
