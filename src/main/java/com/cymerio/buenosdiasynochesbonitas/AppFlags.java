/*
 * A fixed answer, with no runtime setting behind it, to whether wallpaper setting is off.
 */
package com.cymerio.buenosdiasynochesbonitas;

final class AppFlags {
    /** Setting the wallpaper is on in this app. */
    static boolean isWallpaperDisabled() {
        return false;
    }
}
