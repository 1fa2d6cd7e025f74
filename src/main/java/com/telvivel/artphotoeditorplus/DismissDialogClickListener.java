/*
 * Closes the activity's text dialog on click, the same dialog that the back key listener and the
 * save listener also dismiss.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    DismissDialogClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {

        activity.textDialog.dismiss();
    }
}
