/*
 * Hides the blur panel when clicked: it starts the push-up animations on the panel, then sets it
 * to GONE so it leaves the layout and no longer takes space.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class AddTextHideListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    AddTextHideListener(AddTextAndStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.blurPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        activity.blurPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        activity.blurPanel.setVisibility(View.GONE);
    }
}
