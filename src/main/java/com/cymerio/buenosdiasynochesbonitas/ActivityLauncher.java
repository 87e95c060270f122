/*
 * A single point through which the home list starts galleries, passing the intent unchanged to
 * startActivity.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
