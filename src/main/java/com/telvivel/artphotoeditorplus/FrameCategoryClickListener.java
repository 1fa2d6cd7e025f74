/*
 * On click, swaps the grid's content for the stickers loaded by addMonsterStickerIds.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.GridView;

import com.telvivel.artphotoeditorplus.adapter.StickerAdapter;

class FrameCategoryClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;
    private final GridView gridView;

    FrameCategoryClickListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView stickerGrid) {
        activity = addTextAndStickerActivity;

        this.gridView = stickerGrid;
    }

    @Override
    public void onClick(View view) {
        // stickerIds is shared by all category listeners and by StickerPickDialogListener; it is
        // cleared and refilled, then wrapped in a new adapter that is stored on the activity and
        // set on this grid.
        activity.stickerIds.clear();
        activity.addMonsterStickerIds();
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
