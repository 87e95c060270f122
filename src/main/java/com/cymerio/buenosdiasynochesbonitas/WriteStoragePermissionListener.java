/*
 * Handles the buttons of the storage-permission rationale dialog. OK requests
 * WRITE_EXTERNAL_STORAGE with the activity's permissionRequestCode, so the result returns to the
 * activity's onRequestPermissionsResult; any other button does nothing more.
 */
package com.cymerio.buenosdiasynochesbonitas;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class WriteStoragePermissionListener implements DialogInterface.OnClickListener {
    final Gallery188988 activity;

    WriteStoragePermissionListener(Gallery188988 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.permissionRequestCode);
                break;
            }
            default:
                break;
        }
    }
}
