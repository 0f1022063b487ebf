/*
 * Base screen for a live wallpaper that keeps a scene2d Stage sized so its longer side is 512
 * units, lets subclasses build it in layout(), and pans the scene from a phase in [0,1].
 * Preference changes arrive through the listener, are queued under a lock, and are applied on the
 * render thread at the start of the next frame through onPreferenceChanged. show and hide register
 * and unregister the listener on the "fire" preferences. When animating, render moves the phase
 * itself; otherwise the phase changes only through applyOffset.
 */
package cn.elrimex.livewallpaper;

import android.content.SharedPreferences;

import cn.elrimex.activities.App;
import cn.elrimex.utils.FpsSettings;
import cn.elrimex.utils.ScreenInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.List;

public abstract class WallpaperScreen implements SharedPreferences.OnSharedPreferenceChangeListener, Screen {
	// animation
	protected int viewWidth, viewHeight;
	/**
	 * Pan position in [0,1]; applyOffset stores it so resize can reapply the same position after a
	 * size change.
	 */
	protected float phase; // movement
	/**
	 * phaseDown holds the sweep direction so the animated phase bounces between 0 and 1.
	 */
	protected boolean phaseDown, animating;
	public Stage stage;
	FPSLogger fpsLogger = new FPSLogger();
	// preference
	private List<String> pendingKeys = new ArrayList<String>();
	protected WallpaperActor background;
	/**
	 * Raw list whose elements applyOffset and resize cast to SubStage; while it is null the whole
	 * stage root is panned instead.
	 */
	protected List subActors;
	public float stageWidth, stageHeight;

	// constructor
	public WallpaperScreen() {
		// Both sizes are 0 here, so resize falls back to ScreenInfo; because this runs in the
		// superclass constructor, the subclass's layout() executes before its field initializers
		// and constructor body.
		this.resize(0, 0);
	}

	protected abstract void layout();

	public final void applyOffset(float offset) {
		this.phase = offset;
		if (this.subActors == null) {
			// Horizontal pan scales with the background margin, e.g. offset 0.5 and marginX 200
			// give root x -100; the vertical shift uses getFactor instead of the offset, so it
			// stays fixed while panning.
			this.stage.getRoot().x = -offset * this.background.getMarginX();
			this.stage.getRoot().y = -this.background.getMarginY() * this.getFactor();
		} else {
			// The root stays at the origin so each SubStage pans itself according to its own size.
			this.stage.getRoot().x = 0;
			this.stage.getRoot().y = 0;
			for (final Object actor : this.subActors) {
				((SubStage) actor).setOffset(offset, this.getFactor());
			}
		}
	}

	protected abstract void onPreferenceChanged(String key);

	public final void setAnimating(boolean animating) {
		this.animating = animating;
	}

	protected float getFactor() {
		return 0.5F;
	}

	// interface implement
	@Override
	public void dispose() {
		this.stage.dispose();
	}

	@Override
	public void hide() {
		Gdx.app.log("GameScreen", "hide " + this.hashCode());
		App.getInstance().getSharedPreferences("fire", android.content.Context.MODE_PRIVATE)
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The listener may run on another thread than render; the lock guards the list, and a key
		// already queued is not added again, so it is handled once per frame.
		synchronized (this) {
			if (!this.pendingKeys.contains(key)) {
				this.pendingKeys.add(key);
			}
		}
	}

	@Override
	public void pause() {
		Gdx.app.log("GameScreen", "pause " + this.hashCode());
	}

	@Override
	public void render(float delta) {
		if (!this.pendingKeys.isEmpty()) {
			App.getPreferences();
			synchronized (this) {
				// Draining from the end lets remove(i) avoid shifting the remaining entries; keys
				// are therefore handled newest first.
				for (int i = this.pendingKeys.size() - 1; i >= 0; i--) {
					this.onPreferenceChanged(this.pendingKeys.remove(i));
				}
			}
		}
		Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);

		// The phase moves 0.001 per frame regardless of delta, so one sweep takes 1000 frames,
		// about 16.7 s at 60 fps.
		if (this.animating) {
			if (this.phaseDown) {
				this.phase -= 0.001f;
			} else {
				this.phase += 0.001f;
			}

			if (this.phase >= 1) {
				this.phase = 1;
				this.phaseDown = true;
			} else if (this.phase <= 0) {
				this.phase = 0;
				this.phaseDown = false;
			}

			this.applyOffset(this.phase);
		}

		this.stage.act(delta);
		this.stage.draw();

		FpsSettings.onFrame();
	}

	@Override
	public void resize(int w, int h) {
		Gdx.app.log("GameScreen", "doOnSizeChange() " + w + " height: " + h);
		if (w == 0 || h == 0) {
			w = ScreenInfo.getWidth();
			h = ScreenInfo.getHeight();
		}
		// An unchanged size returns early, so repeated resize calls do not rebuild the layout.
		if (this.viewWidth == w && this.viewHeight == h) {
			Gdx.app.log("GameScreen", "doOnSizeChange() skip.");
			return;
		}
		this.viewWidth = w;
		this.viewHeight = h;

		// The longer side is fixed at 512 and the other keeps the aspect ratio, e.g. 480x800 gives
		// 307.2x512 and 800x480 gives 512x307.2.
		if (w > h) {
			this.stageWidth = 512;
			this.stageHeight = (float) (h * 512) / w;
		} else {
			this.stageWidth = (float) (w * 512) / h;
			this.stageHeight = 512;
		}

		if (this.stage == null) {
			Gdx.app.log("GameScreen", "init stage: " + this.stageWidth + " height: " + this.stageHeight);
			this.stage = new Stage(this.stageWidth, this.stageHeight, false);
		} else {
			Gdx.app.log("GameScreen", "resize stage: " + this.stageWidth + " height: " + this.stageHeight);
			this.stage.setViewport(this.stageWidth, this.stageHeight, false);
		}
		// layout runs first, then the SubStages receive the new stage size, and applyOffset runs
		// last so positions use the updated sizes.
		this.layout();
		// substage
		if (this.subActors != null) {
			for (final Object actor : this.subActors) {
				((SubStage) actor).setStageSize(this.stageWidth, this.stageHeight);
			}
		}
		this.applyOffset(this.phase);
	}

	@Override
	public void resume() {
		Gdx.app.log("GameScreen", "resume " + this.hashCode());
	}

	@Override
	public void show() {
		Gdx.app.log("GameScreen", "show " + this.hashCode());
		App.getInstance().getSharedPreferences("fire", android.content.Context.MODE_PRIVATE)
				.registerOnSharedPreferenceChangeListener(this);
	}
}
