/*
 * On click, loads the set from addWeddingStickerIds into the shared sticker list and shows it in
 * the given grid.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.GridView;

import com.telvivel.artphotoeditorplus.adapter.StickerAdapter;

class EmojiCategoryClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;
    private final GridView gridView;

    EmojiCategoryClickListener(AddTextAndStickerActivity addTextAndStickerActivity, GridView emojiGrid) {
        activity = addTextAndStickerActivity;

        this.gridView = emojiGrid;
    }

    @Override
    public void onClick(View view) {
        // Order matters: clear, refill, then build and store a new adapter, so the grid and
        // stickerIds agree on positions when StickerPickDialogListener later reads
        // stickerIds.get(position).
        activity.stickerIds.clear();
        activity.addWeddingStickerIds();
        activity.stickerAdapter = new StickerAdapter(activity.getApplicationContext(),
                activity.stickerIds);
        gridView.setAdapter(activity.stickerAdapter);
    }
}
