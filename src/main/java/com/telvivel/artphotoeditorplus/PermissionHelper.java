package com.telvivel.artphotoeditorplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class PermissionHelper {
    public static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    private Context context;
    SharedPreferences preferences;

    private PermissionHelper() {
    }

    public PermissionHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    final void requestStoragePermissions() {
        ((Activity) context).requestPermissions(PERMISSIONS, 1);
    }

    public boolean needsStoragePermission() {
        boolean needed;
        if (Build.VERSION.SDK_INT >= 23) {
            needed = this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0;
        } else {
            needed = false;
        }
        return needed;
    }

    public void showPermissionDialog() {
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_Alert)
                .setTitle(R.string.permission_check_title)
                .setMessage(R.string.permission_check_message).setPositiveButton(R.string.ok, new PermissionDialogListener(this)).setCancelable(false).create().show();
    }
}
