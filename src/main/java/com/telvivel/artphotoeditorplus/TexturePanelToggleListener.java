/*
 * Toggles the texture panel for applied text, hides the blur, size and font panels, and loads
 * pattern thumbnails into the pattern grid. When there is no applied text or the input panel is
 * open, it only shows a toast. Picks in that grid go to TextureItemClickListener, which reaches
 * the activity through this object.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.telvivel.artphotoeditorplus.adapter.FontPatternAdapter;

class TexturePanelToggleListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    TexturePanelToggleListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        // Applied text means the preview is non-empty and the input panel is GONE, the same guard
        // used by the color picker and the other panel toggles.
        if (!activity.previewText.getText().toString().equalsIgnoreCase("") && activity.inputPanel.getVisibility() == View.GONE) {
            if (activity.texturePanel.getVisibility() == View.GONE) {
                activity.texturePanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_out));
                activity.texturePanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_in));
                activity.texturePanel.setVisibility(View.VISIBLE);
            } else {
                activity.texturePanel
                        .startAnimation(AnimationUtils.loadAnimation(
                                activity.getApplicationContext(),
                                R.anim.push_up_in));
                activity.texturePanel
                        .startAnimation(AnimationUtils.loadAnimation(
                                activity.getApplicationContext(),
                                R.anim.push_up_out));
                activity.texturePanel.setVisibility(View.GONE);
            }

            // These three panels are hidden whichever way the texture panel moved.
            activity.blurPanel.setVisibility(View.GONE);
            activity.sizePanel.setVisibility(View.GONE);
            activity.fontPanel.setVisibility(View.GONE);

            // The adapter and listener are rebuilt on every valid click, including a closing one;
            // positions index patternThumbIds here and patternResIds in TextureItemClickListener.
            activity.patternGrid.setAdapter(new FontPatternAdapter(
                    activity, activity.patternThumbIds));
            activity.patternGrid.setOnItemClickListener(new TextureItemClickListener(this));
        } else {

            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();

        }
    }
}
