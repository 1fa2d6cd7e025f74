/*
 * Toggles the blur options panel when its button is clicked, but only once preview text exists and
 * the input panel is hidden; otherwise it shows a toast asking for text. Each click reads and
 * writes view visibility held by the shared activity. With the other panel toggles and the color
 * picker, it keeps the four option panels from being open together after any of those clicks.
 */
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
        // Both conditions must hold. An empty preview or a visible input panel means there is no
        // applied text to style yet, so the else branch only warns.
        if (!activity.previewText.getText().toString().equalsIgnoreCase("") && activity.inputPanel.getVisibility() == View.GONE) {
            if (activity.blurPanel.getVisibility() == View.GONE) {
                activity.blurPanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_out));
                activity.blurPanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_in));
                activity.blurPanel.setVisibility(View.VISIBLE);
            } else {
                activity.blurPanel
                        .startAnimation(AnimationUtils
                                .loadAnimation(activity.getApplicationContext(),
                                        R.anim.push_up_in));
                activity.blurPanel
                        .startAnimation(AnimationUtils
                                .loadAnimation(activity.getApplicationContext(),
                                        R.anim.push_up_out));
                activity.blurPanel.setVisibility(View.GONE);
            }

            // Hiding the size, texture and font panels here, whichever way blur was toggled,
            // leaves blur as the only panel that can be open.
            activity.sizePanel.setVisibility(View.GONE);
            activity.texturePanel.setVisibility(View.GONE);
            activity.fontPanel.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
        }
    }
}
