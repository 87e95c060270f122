/*
 * Fixed answers that keep wallpaper setting on its direct path, with no forced chooser and no
 * fallback handler, plus a helper that opens the system wallpaper picker.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.app.Activity;
import android.content.Intent;

final class WallpaperHelper {
    /** Forces the "Set as" chooser below API 9, where the galleries otherwise set the wallpaper directly; off. */
    static boolean useSetAsChooser() {
        return false;
    }

    /** There is no other handler: without a chooser the galleries set the wallpaper themselves. */
    static boolean hasFallbackHandler() {
        return false;
    }

    /** Opens the system's wallpaper picker. */
    static void runFallbackHandler(Activity activity) {
        // The intent carries no data, and startActivity throws ActivityNotFoundException if
        // nothing handles it.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
