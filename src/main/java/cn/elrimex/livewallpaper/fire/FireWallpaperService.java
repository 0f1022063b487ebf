package cn.elrimex.livewallpaper.fire;

import cn.elrimex.lwp.LibdgxWallpaperService;
import cn.elrimex.lwp.WallpaperEngine;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public final class FireWallpaperService extends WallpaperEngine {
	
	protected FireGame app2;
	
	final WallpaperService wallpaperService;

	public FireWallpaperService(WallpaperService svc, LibdgxWallpaperService service) {
		// The super constructor calls initializeApp, so app2 is set before wallpaperService is
		// assigned below.
		super(svc, service);
		this.wallpaperService = svc;
	}

	@Override
	protected void initializeApp(AndroidApplicationLW app) {
		app2 = new FireGame();
		// This must happen here, because the engine's onCreate calls listener.setPreview without a
		// null check.
		setListener(app2); // app listens to my wallpaper engine
		
		app.initialize(app2, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		app2.dispose();
		app2 = null;
	}
}
