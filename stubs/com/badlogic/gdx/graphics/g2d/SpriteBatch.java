// Stand-in for the engine's sprite batch: it counts the sprites drawn in the current frame; no GL
// drawing or blending happens.
package com.badlogic.gdx.graphics.g2d;

public final class SpriteBatch {
	public int drawCount;

	public void begin() {
		drawCount = 0;
	}

	public void setBlendFunction(int srcFunc, int dstFunc) {
	}

	void draw(Sprite sprite, float x, float y, float alpha) {
		drawCount++;
	}
}
