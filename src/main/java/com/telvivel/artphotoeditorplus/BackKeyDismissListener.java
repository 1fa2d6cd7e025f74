/*
 * Dismisses the activity's text dialog when back is released, and consumes that event.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final AddTextAndStickerActivity activity;

    BackKeyDismissListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of an uncanceled back press counts; every other key or action returns
        // false so the dialog handles it normally.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && !event.isCanceled()) {

            activity.textDialog.dismiss();
            return true;
        }
        return false;
    }
}
