// Stand-in for the engine's stage: a root group in a viewport of stage units, acting, drawing
// and taking the touches that the input hands on.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class Stage implements InputProcessor {
	private final Group root = new Group();
	public final SpriteBatch batch = new SpriteBatch();
	public float width, height;
	public int touches;

	public Stage(float width, float height, boolean stretch) {
		setViewport(width, height, stretch);
	}

	public void setViewport(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
	}

	public Group getRoot() {
		return root;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
	}

	public void dispose() {
	}

	/** Screen pixels, y down, to stage units, y up, less the root's position. */
	private boolean touch(int screenX, int screenY, boolean down) {
		touches++;
		float x = screenX * width / Gdx.graphics.getWidth() - root.x;
		float y = (Gdx.graphics.getHeight() - screenY) * height / Gdx.graphics.getHeight() - root.y;
		return down ? root.touchDown(x, y, 0) : root.touchUp(x, y, 0);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return touch(x, y, true);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return touch(x, y, false);
	}
}
