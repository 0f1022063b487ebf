// Stand-in for the engine's live-wallpaper graphics: the view, its size, the frame delta and a
// GL binding that renders nothing.
package com.badlogic.gdx.backends.android.livewallpaper;

import com.badlogic.gdx.backends.android.livewallpaper.surfaceview.GLBaseSurfaceView;
import com.badlogic.gdx.graphics.GL10;

public final class AndroidGraphicsLW {
	private volatile int width, height;
	GLBaseSurfaceView view;
	private final GL10 gl = new GL10() {
		@Override
		public void glClear(int mask) {
		}
	};
	private long lastFrameNanos = System.nanoTime();
	private float deltaTime;
	public volatile int frames;

	/** Called by the view when the surface's size changes; 0 when it is gone. */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public GLBaseSurfaceView getView() {
		return view;
	}

	public GL10 getGL10() {
		return gl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	/** Called by the GL thread before each frame it renders. */
	public void frameStarted() {
		long now = System.nanoTime();
		deltaTime = (now - lastFrameNanos) / 1e9f;
		lastFrameNanos = now;
		frames++;
	}
}
