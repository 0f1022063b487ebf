// Stand-in for the engine's texture: decodes the image's bounds from the app's assets so its
// size is known; no GL texture is made.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public final class Texture {
	public final FileHandle file;
	private final int width, height;

	public Texture(String internalPath) {
		this(Gdx.files.internal(internalPath));
	}

	public Texture(FileHandle file) {
		this.file = file;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = file.read()) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalStateException("Couldn't load texture: " + file, e);
		}
		this.width = options.outWidth;
		this.height = options.outHeight;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** No GL texture was made, so there is nothing to release. */
	public void dispose() {
	}
}
