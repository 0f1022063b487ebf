// Stand-in for the engine's frame-rate logger; the wallpaper only creates one.
package com.badlogic.gdx.graphics;

public final class FPSLogger {
}
