/*
 * Fills the given sticker grid with the set loaded by addCmStickerIds when clicked.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.GridView;

import com.telvivel.artphotoeditorplus.adapter.StickerAdapter;

class BorderCategoryClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;
    private final GridView gridView;

    BorderCategoryClickListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView borderGrid) {
        activity = addTextAndStickerActivity;

        this.gridView = borderGrid;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps the list to this set alone; StickerPickDialogListener indexes this
        // same list by grid position, so the list and the adapter must stay in step.
        activity.stickerIds.clear();
        activity.addCmStickerIds();
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
