/*
 * Checks and requests the runtime permissions for storage and the camera. It can also show a
 * one-button explanation dialog whose OK button starts the request through
 * PermissionDialogListener. The preferences field is shared with that listener, which records a
 * flag after requesting.
 */
package com.telvivel.artphotoeditorplus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class PermissionHelper {
    /**
     * All three permissions are requested in a single system prompt, while needsStoragePermission
     * looks only at WRITE_EXTERNAL_STORAGE.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private Context context;
    SharedPreferences preferences;

    private PermissionHelper() {
    }

    public PermissionHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Casts context to Activity, so the helper must be built with an Activity. The results come
     * back to that Activity's onRequestPermissionsResult with request code 1.
     */
    final void requestStoragePermissions() {
        ((Activity) context).requestPermissions(PERMISSIONS, 1);
    }

    /**
     * Before Android 6.0 permissions are granted at install time, so on those versions the result
     * is always false.
     */
    public boolean needsStoragePermission() {
        boolean needed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            needed = this.context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        } else {
            needed = false;
        }
        return needed;
    }

    /**
     * The dialog is not cancelable, so it closes only through OK, and OK starts the permission
     * request.
     */
    public void showPermissionDialog() {
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(R.string.permission_check_title)
                .setMessage(R.string.permission_check_message).setPositiveButton(R.string.ok, new PermissionDialogListener(this)).setCancelable(false).create().show();
    }
}
