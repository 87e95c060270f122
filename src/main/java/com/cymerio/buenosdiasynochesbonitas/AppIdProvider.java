/*
 * Returns a constant: the context argument is ignored, so every call yields 0.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.content.Context;

final class AppIdProvider {
    /** The index of this app among those built from the same project: it is the only one. */
    static int getAppIndex(Context context) {
        return 0;
    }
}
