package cn.elrimex.livewallpaper.fire;

import cn.elrimex.lwp.LibgdxWallpaperService;
import cn.elrimex.lwp.WallpaperEngine;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public final class FireWallpaperEngine extends WallpaperEngine {
	
	protected FireGame game;
	
	final WallpaperService wallpaperService;

	public FireWallpaperEngine(WallpaperService svc, LibgdxWallpaperService service) {
		// The super constructor calls initializeApp, so game is set before wallpaperService is
		// assigned below.
		super(svc, service);
		this.wallpaperService = svc;
	}

	@Override
	protected void initializeApp(AndroidApplicationLW app) {
		game = new FireGame();
		// This must happen here, because the engine's onCreate calls listener.setPreview without a
		// null check.
		setListener(game); // app listens to my wallpaper engine
		
		app.initialize(game, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		game.dispose();
		game = null;
	}
}
