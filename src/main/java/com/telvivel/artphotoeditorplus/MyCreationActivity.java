/*
 * Lists saved creations in a grid, newest first by natural sort order reversed, or shows a
 * placeholder image when there are none. Every onResume rebinds the views, clears
 * TypefaceUtils.creations, rescans TypefaceUtils.creationsPath through TypefaceUtils.scanFiles and
 * builds a new GalleryAdapter. Back and the toolbar's navigation icon leave the screen, with back
 * starting ImportPic explicitly.
 */
package com.telvivel.artphotoeditorplus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivel.artphotoeditorplus.adapter.GalleryAdapter;
import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity {

    static ArrayList creationsList = new ArrayList();
    private GridView creationGrid;
    private ImageView emptyImage;
    private GalleryAdapter creationAdapter;
    private Toolbar toolbar;

    private void bindViews() {

        emptyImage = (ImageView) findViewById(R.id.imgNoImg);

        creationGrid = (GridView) findViewById(R.id.gvCreationtList);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TypefaceUtils.applyTypeface(getApplicationContext(), (TextView) findViewById(R.id.toolbar_title));


        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
    }


    private void bindNavigation() {
        toolbar.setNavigationOnClickListener(new MyCreationBackListener(this));
    }

    private void refreshGrid() {

        // Visibility is decided before sorting; sorting does not change the size, so the order
        // does not matter for this check.
        if (TypefaceUtils.creations.size() <= 0) {
            emptyImage.setVisibility(View.VISIBLE);
            creationGrid.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.GONE);
            creationGrid.setVisibility(View.VISIBLE);
        }

        // Sorting and then reversing gives descending natural order. If the items are file paths
        // or names that sort by time, the newest ones come first.
        Collections.sort(TypefaceUtils.creations);
        Collections.reverse(TypefaceUtils.creations);

        creationAdapter = new GalleryAdapter(this, TypefaceUtils.creations);
        creationGrid.setAdapter(creationAdapter);
    }

    private void loadCreations() {

        // The shared list is cleared before each scan, so resuming repeatedly does not add the
        // same files again.
        TypefaceUtils.creations.clear();

        final File creationsDir = new File(TypefaceUtils.creationsPath);
        TypefaceUtils.scanFiles(creationsDir);
    }

    /**
     * Back starts ImportPic and then finishes this activity, rather than returning to whatever
     * screen opened it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(MyCreationActivity.this, ImportPic.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
    }

    /**
     * Setup is done here rather than in onCreate, so files saved while the screen was in the
     * background show up when it comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();

        bindViews();
        bindNavigation();

        loadCreations();
        refreshGrid();
    }


}
