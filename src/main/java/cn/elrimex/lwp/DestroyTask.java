/*
 * Teardown work queued on the view by WallpaperEngine.onDestroy. It destroys the app before the
 * view.
 */
package cn.elrimex.lwp;

final class DestroyTask implements Runnable {
	final WallpaperEngine engine;
	DestroyTask(WallpaperEngine engine){
		this.engine = engine;
	}
	@Override
	public void run() {
		engine.app.onDestroy();
		engine.view.onDestroy();
	}
}
