/*
 * Click listener that forwards a click to ShareImageActivity's onBackPressed, so the view behaves
 * like the system back button.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;

class ShareImageBackListener implements View.OnClickListener {
    final ShareImageActivity activity;

    ShareImageBackListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
