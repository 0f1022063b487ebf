// Stand-in for the engine's sprite: a texture placed and sized on the stage; drawing hands it to
// the batch, which renders nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class Sprite {
	private final Texture texture;
	private float x, y, width, height;
	private Color color = new Color(1, 1, 1, 1);

	public Sprite(Texture texture) {
		this.texture = texture;
		this.width = texture.getWidth();
		this.height = texture.getHeight();
	}

	public Texture getTexture() {
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public Color getColor() {
		return color;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void draw(SpriteBatch batch) {
		draw(batch, 1);
	}

	public void draw(SpriteBatch batch, float alpha) {
		batch.draw(this, x, y, alpha);
	}
}
