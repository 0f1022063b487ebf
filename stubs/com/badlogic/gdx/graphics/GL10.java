// Stand-in for the engine's OpenGL ES 1.0 binding; nothing is rendered here.
package com.badlogic.gdx.graphics;

public interface GL10 {
	int GL_COLOR_BUFFER_BIT = 0x4000;

	void glClear(int mask);
}
