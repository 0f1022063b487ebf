// Stand-in for the engine's math helpers.
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathUtils {
	private static final Random random = new Random();

	/** A random number from 0 (inclusive) to range (exclusive). */
	public static float random(float range) {
		return random.nextFloat() * range;
	}
}
