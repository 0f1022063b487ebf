package cn.elrimex.lwp;

/**
 * Receives wallpaper events forwarded by WallpaperEngine.
 */
public interface WallpaperCallback {
	/** @param offset which ranges from 0.0 to 1.0 */
	void onOffsetChanged(float offset);

	/**
	 * Called from the engine's onCreate with isPreview().
	 */
	void setPreview(boolean preview);
}
