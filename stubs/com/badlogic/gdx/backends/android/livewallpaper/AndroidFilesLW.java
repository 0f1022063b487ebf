// Stand-in for the engine's Android files: internal files are the app's assets.
package com.badlogic.gdx.backends.android.livewallpaper;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

public final class AndroidFilesLW {
	private final AssetManager assets;

	AndroidFilesLW(AssetManager assets) {
		this.assets = assets;
	}

	public FileHandle internal(String path) {
		return new FileHandle(assets, path);
	}
}
