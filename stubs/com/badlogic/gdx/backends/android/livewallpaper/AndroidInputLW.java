// Stand-in for the engine's live-wallpaper input: taps and drops from the wallpaper's commands
// reach the input processor on the GL thread, as a touch down and up at that point.
package com.badlogic.gdx.backends.android.livewallpaper;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.livewallpaper.surfaceview.GLBaseSurfaceView;

public final class AndroidInputLW {
	private final GLBaseSurfaceView view;
	private volatile InputProcessor processor;

	AndroidInputLW(GLBaseSurfaceView view) {
		this.view = view;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public void onTap(int x, int y) {
		touch(x, y);
	}

	public void onDrop(int x, int y) {
		touch(x, y);
	}

	private void touch(final int x, final int y) {
		view.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (processor != null) {
					processor.touchDown(x, y, 0, 0);
					processor.touchUp(x, y, 0, 0);
				}
			}
		});
	}
}
