/*
 * Toggles the size panel once text has been applied and the input panel is hidden, and warns with
 * a toast otherwise. It shares the activity's panel fields with the blur, font and texture
 * toggles; each of them closes the others, so after any of their clicks at most one of those four
 * panels is open.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

class OptionPanelToggleListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    OptionPanelToggleListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        // Empty preview text or a visible input panel falls to the toast branch.
        if (!activity.previewText.getText().toString().equalsIgnoreCase("") && activity.inputPanel.getVisibility() == View.GONE) {
            // GONE means closed, so the panel opens; any other state, including INVISIBLE, is
            // treated as open and closes the panel.
            if (activity.sizePanel.getVisibility() == View.GONE) {
                activity.sizePanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_out));
                activity.sizePanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_in));
                activity.sizePanel.setVisibility(View.VISIBLE);

            } else {
                activity.sizePanel
                        .startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),
                                R.anim.push_up_in));
                activity.sizePanel
                        .startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),
                                R.anim.push_up_out));
                activity.sizePanel.setVisibility(View.GONE);
            }

            // Closing the other three panels regardless of direction keeps the panels exclusive.
            activity.blurPanel.setVisibility(View.GONE);
            activity.texturePanel.setVisibility(View.GONE);
            activity.fontPanel.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
        }
    }
}
