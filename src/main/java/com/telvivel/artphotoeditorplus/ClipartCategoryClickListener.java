/*
 * Replaces the contents of the given grid with the stickers loaded by addAStickerIds on each
 * click.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.GridView;

import com.telvivel.artphotoeditorplus.adapter.StickerAdapter;

class ClipartCategoryClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;
    private final GridView gridView;

    ClipartCategoryClickListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView frameGrid) {
        activity = addTextAndStickerActivity;

        this.gridView = frameGrid;
    }

    @Override
    public void onClick(View view) {
        // The shared stickerIds list is emptied before refilling, so entries from a previous
        // category don't linger; a fresh adapter over that list is stored on the activity, and
        // picked positions are later resolved against it.
        activity.stickerIds.clear();
        activity.addAStickerIds();
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(), activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
