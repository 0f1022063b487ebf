// Stand-in for the engine's sprite batch: it keeps the blend function and counts the sprites
// drawn in the current frame; no GL drawing happens.
package com.badlogic.gdx.graphics.g2d;

public final class SpriteBatch {
	public int srcFunc, dstFunc;
	public int drawCount;

	public void begin() {
		drawCount = 0;
	}

	public void setBlendFunction(int srcFunc, int dstFunc) {
		this.srcFunc = srcFunc;
		this.dstFunc = dstFunc;
	}

	void draw(Sprite sprite, float x, float y, float alpha) {
		drawCount++;
	}
}
