/*
 * Shows the saved pictures full screen, one page each, starting at the one tapped in My
 * Creations. Delete asks first and removes the shown picture; close returns to the list.
 */
package com.telvivel.artphotoeditorplus;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telvivel.artphotoeditorplus.adapter.PreviewPagerAdapter;
import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;

import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The pages' paths; the pager adapter shares this list, so a removal here removes the page.
     */
    ArrayList<String> imagePaths;
    int currentPosition;
    ViewPager viewPager;
    PreviewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        imagePaths = new ArrayList<String>(TypefaceUtils.creations);
        currentPosition = getIntent().getIntExtra("id", 0);

        viewPager = (ViewPager) findViewById(R.id.vpPreview);
        pagerAdapter = new PreviewPagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ImagePreviewPageListener(this));

        findViewById(R.id.btnClose).setOnClickListener(new ImagePreviewCloseListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    /**
     * The delete button: asks before the picture is removed.
     */
    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this, R.style.AppAlertDialog)
                .setMessage(R.string.delete_image)
                .setPositiveButton(R.string.delete, new DeleteImageDialogListener(this))
                .setNegativeButton(R.string.cancel, new IgnoreDialogListener(this))
                .show();
    }
}
