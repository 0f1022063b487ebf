/*
 * Live wallpaper service that creates FireWallpaperEngine instances and tracks charging state
 * through BatteryReceiver callbacks registered in onCreate and unregistered in onDestroy.
 */
package cn.elrimex.livewallpaper.fire;

import cn.elrimex.lwp.LibgdxWallpaperService;
import cn.elrimex.utils.battery.BatteryReceiver;
import cn.elrimex.utils.battery.BatteryStateListener;

public class WallpaperService extends LibgdxWallpaperService implements BatteryStateListener {
	/**
	 * Static, so it is shared across the process and stays false until charging is reported.
	 */
	public static boolean charging = false;

	@Override
	public final void onChargingStarted() {
		charging = true;
	}

	@Override
	public final void onChargingStopped() {
		charging = false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		BatteryReceiver.setListener(this);
		BatteryReceiver.register(this);
	}

	@Override
	public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
		return new FireWallpaperEngine(this, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BatteryReceiver.unregister(this);
	}
}
