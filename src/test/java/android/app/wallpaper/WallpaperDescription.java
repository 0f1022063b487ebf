// Robolectric's WallpaperManager shadow on SDK 35 names this class, which android-all 15 lacks.
package android.app.wallpaper;

public final class WallpaperDescription {
}
