/*
 * Reloads the given grid with the stickers from addSStickerIds each time it is clicked.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.GridView;

import com.telvivel.artphotoeditorplus.adapter.StickerAdapter;

class ShapeCategoryClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;
    private final GridView gridView;

    ShapeCategoryClickListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView shapeGrid) {
        activity = addTextAndStickerActivity;

        this.gridView = shapeGrid;
    }

    @Override
    public void onClick(View view) {
        // The shared list is reset first so stale ids from another category are gone; the new
        // adapter replaces activity.stickerAdapter, and later picks are read from stickerIds by
        // position.
        activity.stickerIds.clear();
        activity.addSStickerIds();
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
