/*
 * Application subclass that keeps a static reference to itself so other classes can reach it and
 * its private "fire" preferences. On startup it sets up the ad libraries and connects
 * TapjoyHelper. It then registers one instance of each ad type with the AdRegistry, dispatches
 * splash ads, and finally initialises the utility layer.
 */
package cn.elrimex.activities;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.elrimex.adsUtils.AdsManager;
import cn.elrimex.adsUtils.TapjoyHelper;
import cn.elrimex.adsUtils.registry.AdRegistry;
import cn.elrimex.adsUtils.types.AdSplash;
import cn.elrimex.adsUtils.types.AdIncentive;
import cn.elrimex.adsUtils.types.AdOffer;
import cn.elrimex.adsUtils.types.AdFeed;
import cn.elrimex.adsUtils.types.AdBanner;
import cn.elrimex.adsUtils.types.AdVideo;
import cn.elrimex.adsUtils.types.AdInterstitial;
import cn.elrimex.adsUtils.types.AdNative;
import cn.elrimex.adsUtils.types.AdPopup;
import cn.elrimex.adsUtils.types.AdPush;
import cn.elrimex.utils.UtilsBootstrap;

public class App extends Application {
	/**
	 * Assigned in the constructor, so getInstance and getPreferences work as soon as the
	 * application object exists, even before onCreate runs.
	 */
	private static App instance;
	public static Handler mainHandler;

	public App() {
		instance = this;
	}

	public static App getInstance() {
		return instance;
	}

	public static SharedPreferences getPreferences() {
		return instance.getSharedPreferences("fire", MODE_PRIVATE);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mainHandler = new Handler();
		// init ads
		AdsManager.initAds(this);
		AdsManager.hideAds();
		AdsManager.showAds();

		mainHandler = new Handler();
		TapjoyHelper.getInstance().connect(this);

		// ad stuff
		AdRegistry registry = AdRegistry.getInstance();
		registry.register(new AdSplash());
		registry.register(new AdIncentive());
		registry.register(new AdOffer());
		registry.register(new AdFeed());
		registry.register(new AdBanner());
		registry.register(new AdVideo());
		registry.register(new AdInterstitial());
		registry.register(new AdNative());
		registry.register(new AdPopup());
		registry.register(new AdPush());
		AdRegistry.getInstance().dispatchSplashAds();
		
		// init utils
		UtilsBootstrap.init(this);
	}
}
