// Stand-in for the game engine's global access point (the engine is not rebuilt here): the
// live-wallpaper backend sets these fields when it initializes or resumes.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidFilesLW;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidGraphicsLW;
import com.badlogic.gdx.backends.android.livewallpaper.AndroidInputLW;

public final class Gdx {
	public static AndroidApplicationLW app;
	public static AndroidGraphicsLW graphics;
	public static AndroidInputLW input;
	public static AndroidFilesLW files;
}
