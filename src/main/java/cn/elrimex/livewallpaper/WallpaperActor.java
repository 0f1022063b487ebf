/*
 * Base for wallpaper layers that draws nothing and ignores touch; hit returns null so input passes
 * through it. setOffset derives a margin for each axis as the actor's size minus the given offset,
 * which WallpaperScreen reads through getMarginX and getMarginY to shift the stage root.
 */
package cn.elrimex.livewallpaper;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

// background actor
public class WallpaperActor extends Actor {
	protected float offsetX, offsetY;
	protected float marginX, marginY;
	protected Sprite sprite;

	// constructor
	public WallpaperActor(String name) {
		super(name);
	}
	
	public final float getMarginX() {
		return marginX;
	}
	
	public void setOffset(float offsetX, float offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// Uses the current width and height, so size must be set before calling this, e.g. width
		// 480 and offsetX 100 give marginX 380.
		this.marginX = this.width - this.offsetX;
		this.marginY = this.height- this.offsetY;
	}

	public final float getMarginY() {
		return marginY;
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return false;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return false;
	}
}
