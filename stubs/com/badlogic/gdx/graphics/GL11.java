// Stand-in for the engine's OpenGL ES 1.1 binding: the blend constants the actors use.
package com.badlogic.gdx.graphics;

public interface GL11 extends GL10 {
	int GL_ONE = 1;
	int GL_SRC_ALPHA = 0x0302;
	int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
}
