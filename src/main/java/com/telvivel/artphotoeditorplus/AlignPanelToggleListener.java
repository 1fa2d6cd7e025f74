package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

class AlignPanelToggleListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    AlignPanelToggleListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.previewText.getText().toString().equalsIgnoreCase("") && activity.inputPanel.getVisibility() == View.GONE) {
            if (activity.alignPanel.getVisibility() == View.GONE) {
                activity.alignPanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_out));
                activity.alignPanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_in));
                activity.alignPanel.setVisibility(View.VISIBLE);
            } else {
                activity.alignPanel
                        .startAnimation(AnimationUtils
                                .loadAnimation(activity.getApplicationContext(),
                                        R.anim.push_up_in));
                activity.alignPanel
                        .startAnimation(AnimationUtils
                                .loadAnimation(activity.getApplicationContext(),
                                        R.anim.push_up_out));
                activity.alignPanel.setVisibility(View.GONE);
            }

            activity.optionPanel.setVisibility(View.GONE);
            activity.texturePanel.setVisibility(View.GONE);
            activity.fontPanel.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
        }
    }
}
