/*
 * Supplies an empty crop-hint list for a framework class that the test runtime's wallpaper shadow
 * refers to.
 */
package android.app.wallpaper;

/** Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which android-all 35 lacks. */
public final class WallpaperDescription {
    public android.util.SparseArray<android.graphics.Rect> getCropHints() {
        return new android.util.SparseArray<>();
    }
}
