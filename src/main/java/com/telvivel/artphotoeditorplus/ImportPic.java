/*
 * The home screen: pick a photo to edit, or open My Creations. Asks for the storage permissions
 * first when they are missing, and asks before leaving the app.
 */
package com.telvivel.artphotoeditorplus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;

public class ImportPic extends AppCompatActivity implements View.OnClickListener {

    /**
     * The picked photo, read by MainActivity when it opens.
     */
    public static Bitmap pickedBitmap;

    static final int PICK_PHOTO = 2;
    /**
     * Longest side a picked photo is decoded to, so that the effects stay fast.
     */
    static final int MAX_SIDE = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_pic);
        findViewById(R.id.btnPickPhoto).setOnClickListener(this);
        findViewById(R.id.btnMyCreations).setOnClickListener(this);

        PermissionHelper permissionHelper = new PermissionHelper(this);
        if (permissionHelper.needsStoragePermission()) {
            permissionHelper.showPermissionDialog();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPickPhoto) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(Intent.createChooser(pick, getString(R.string.pick_photo)), PICK_PHOTO);
        } else {
            startActivity(new Intent(this, MyCreationActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = decode(data.getData());
        if (bitmap == null) {
            Toast.makeText(this, "This photo can't be opened", Toast.LENGTH_SHORT).show();
            return;
        }
        pickedBitmap = bitmap;
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Decodes the photo behind the uri, halving its size until its longest side fits MAX_SIDE;
     * null when it can't be read.
     */
    Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this, R.style.AppAlertDialog)
                .setTitle(R.string.exit)
                .setMessage(R.string.dialog_exit_app)
                .setPositiveButton(R.string.ok, new ExitDialogListener(this))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                .show();
    }
}
