/*
 * Shows the final edited bitmap and shares the saved file through an ACTION_SEND intent, aimed
 * either at one chosen app or at the system chooser. It relies on two static fields of
 * AddTextAndStickerActivity: finalBitmap for the preview and savedImagePath for the file to send.
 * Back navigation leaves for the creations list.
 */
package com.telvivel.artphotoeditorplus;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;

import java.io.File;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView imageView;
    private LinearLayout whatsappLayout, facebookLayout, instagramLayout, shareMoreLayout;
    File shareFile ;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView = (ImageView) findViewById(R.id.imgFinalImg);
        // Shows the shared static finalBitmap directly; nothing is reloaded from disk.
        imageView.setImageBitmap(AddTextAndStickerActivity.finalBitmap);

        whatsappLayout = (LinearLayout) findViewById(R.id.llWhatsapp);
        facebookLayout = (LinearLayout) findViewById(R.id.llFacebook);
        instagramLayout = (LinearLayout) findViewById(R.id.llInstagram);
        shareMoreLayout = (LinearLayout) findViewById(R.id.llShareMore);

        TypefaceUtils.applyTypeface(getApplicationContext(), (TextView) findViewById(R.id.toolbar_title));
        setSupportActionBar(toolbar);
        // Clears the default title so that only the custom toolbar title view shows text.
        getSupportActionBar().setTitle(null);
    }

    private void initExtras() {

    }

    private void setListeners() {
        whatsappLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        shareMoreLayout.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new ShareImageBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        initViews();
        initExtras();
        setListeners();
    }

    @Override
    public void onBackPressed() {
        // Opens the creations list after the default back handling; CLEAR_TOP drops any screens
        // above an existing instance of it.
        super.onBackPressed();
        Intent myCreationIntent = new Intent(ShareImageActivity.this, MyCreationActivity.class);
        myCreationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myCreationIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Needs savedImagePath to be set, because the File constructor throws on a null path.
        shareFile = new File(AddTextAndStickerActivity.savedImagePath);
        Uri uri;

        // Above KitKat the file is exposed through the app's FileProvider, whose authority
        // (package name plus .provider) must match the manifest declaration; older versions pass a
        // plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", shareFile);
        }
        else {
            uri = Uri.fromFile(shareFile);
        }


        // One intent carries both the image stream and a promotional text with a store link built
        // from the package name; each button only changes its target package.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TEXT, TypefaceUtils.shareMessage + " Try it NOW! " +
                "https://play.google.com/store/apps/details?id=" + getPackageName());
        i.setType("image/*");

        // A targeted share throws ActivityNotFoundException when that package is not installed,
        // and the catch turns it into a toast.
        switch (view.getId()) {
            case R.id.llWhatsapp:
                try {
                    i.setPackage("com.whatsapp");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.whatsapp_doesnt_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llFacebook:
                try {
                    i.setPackage("com.facebook.katana");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.facebook_doesnt_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llInstagram:
                try {
                    i.setPackage("com.instagram.android");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(this,  R.string.instagram_doesnt_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llShareMore:
                startActivity(Intent.createChooser(i, "Share Image using"));
                break;
        }
    }
}
