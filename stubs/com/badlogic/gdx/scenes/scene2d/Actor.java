// Stand-in for the engine's scene-graph actor: a positioned box that draws itself and may
// take touches.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	public float x, y, width, height;

	public Actor(String name) {
	}

	public void act(float delta) {
	}

	protected abstract void draw(SpriteBatch batch, float parentAlpha);

	/** The actor under the point, in this actor's coordinates, or null. */
	public abstract Actor hit(float x, float y);

	protected abstract boolean touchDown(float x, float y, int pointer);

	protected abstract boolean touchDragged(float x, float y, int pointer);

	protected abstract boolean touchUp(float x, float y, int pointer);
}
