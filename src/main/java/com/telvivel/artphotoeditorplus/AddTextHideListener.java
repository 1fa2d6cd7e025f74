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

        activity.alignPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_in));
        activity.alignPanel.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.push_up_out));
        activity.alignPanel.setVisibility(View.GONE);
    }
}
