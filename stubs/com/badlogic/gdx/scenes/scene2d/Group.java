// Stand-in for the engine's group: an actor holding child actors, drawn and hit in order.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
	private final List<Actor> children = new ArrayList<Actor>();

	public Group() {
		super(null);
	}

	public List<Actor> getActors() {
		return children;
	}

	public void addActor(Actor actor) {
		children.add(actor);
	}

	@Override
	public void act(float delta) {
		for (Actor child : children) {
			child.act(delta);
		}
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : children) {
			child.draw(batch, parentAlpha);
		}
	}

	/** The topmost child under the point, in this group's coordinates. */
	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			Actor hit = child.hit(x - child.x, y - child.y);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	/** Hands the touch to the topmost child under it that takes it. */
	private boolean touch(float x, float y, int pointer, boolean down) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			float localX = x - child.x, localY = y - child.y;
			if (child.hit(localX, localY) != null
					&& (down ? child.touchDown(localX, localY, pointer) : child.touchUp(localX, localY, pointer))) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return touch(x, y, pointer, true);
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return false;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return touch(x, y, pointer, false);
	}
}
