// Stand-in for the engine's RGBA colour.
package com.badlogic.gdx.graphics;

public final class Color {
	public final float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
