/*
 * Toggles the font panel when text has been applied and the input panel is hidden, hides the blur,
 * size and texture panels, and fills the font grid; without applied text it only shows a toast.
 * Item clicks go to FontItemClickListener, which reaches the activity through this instance's
 * activity field.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.telvivel.artphotoeditorplus.adapter.FontStyleAdapter;

class FontPanelToggleListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    FontPanelToggleListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        // This is the same guard as in the other panel toggles: non-empty preview text and a
        // hidden input panel.
        if (!activity.previewText.getText().toString().equalsIgnoreCase("") && activity.inputPanel.getVisibility() == View.GONE) {
            if (activity.fontPanel.getVisibility() == View.GONE) {
                activity.fontPanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_out));
                activity.fontPanel
                        .startAnimation(
                                AnimationUtils
                                        .loadAnimation(
                                                activity.getApplicationContext(),
                                                R.anim.push_up_in));
                activity.fontPanel.setVisibility(View.VISIBLE);

            } else {
                activity.fontPanel.startAnimation(AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), R.anim.push_up_in));
                activity.fontPanel.startAnimation(AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), R.anim.push_up_out));
                activity.fontPanel.setVisibility(View.GONE);
            }

            activity.blurPanel.setVisibility(View.GONE);
            activity.sizePanel.setVisibility(View.GONE);
            activity.texturePanel.setVisibility(View.GONE);

            // The adapter and item listener are reset on every valid click, even one that hides
            // the panel. The adapter gets fontPaths, the same array FontItemClickListener indexes,
            // so grid position i maps to fontPaths[i].
            activity.fontGrid.setAdapter(new FontStyleAdapter(activity, activity.fontPaths));
            activity.fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        } else {
            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
        }
    }
}
