/*
 * Adds the tapped sticker: the grid position selects an id from stickerIds, which is stored as
 * selectedStickerId and passed to addSticker, and then the dialog is dismissed.
 */
package com.telvivel.artphotoeditorplus;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class StickerPickDialogListener implements AdapterView.OnItemClickListener {
    final AddTextAndStickerActivity activity;
    private final Dialog dialog;

    StickerPickDialogListener(AddTextAndStickerActivity addTextAndStickerActivity, Dialog stickerSelectDialog) {
        activity = addTextAndStickerActivity;

        this.dialog = stickerSelectDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Relies on stickerIds still holding what the grid shows, which the category listeners
        // keep by refilling it before resetting the adapter.
        activity.selectedStickerId = activity.stickerIds.get(position);
        activity.addSticker(activity.selectedStickerId);
        dialog.dismiss();
    }
}
