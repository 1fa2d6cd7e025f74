/*
 * Handles the OK button of the permission dialog: it asks for the permissions and then saves the
 * marshmallow_permission_check preference as false.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

class PermissionDialogListener implements DialogInterface.OnClickListener {
    final PermissionHelper permissionHelper;

    PermissionDialogListener(PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissionHelper.requestStoragePermissions();
        // commit writes the preference synchronously before returning.
        permissionHelper.preferences.edit()
                .putBoolean("marshmallow_permission_check", false)
                .commit();
    }
}
