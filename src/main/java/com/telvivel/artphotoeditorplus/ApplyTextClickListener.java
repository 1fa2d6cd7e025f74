/*
 * Commits typed text from the input field to the preview. It closes the input and rejects empty
 * text with a toast; otherwise it stores the text in currentText, redraws it with the activity's
 * current shadow settings and hides the input panel.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

class ApplyTextClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    ApplyTextClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        // The input is closed before any check, so it closes even when the text is rejected.
        AddTextAndStickerActivity.closeInput(activity.inputEditText);

        if (activity.inputEditText.getText().toString().equals("")) {
            Toast.makeText(activity.context, "add text first", Toast.LENGTH_SHORT).show();
        } else {
            activity.currentText = activity.inputEditText.getText().toString();
            activity.drawText(activity.currentText, activity.shadowRadius,
                    activity.shadowDx, activity.shadowDy);
            activity.inputPanel.setVisibility(View.GONE);
            activity
                    .inputPanel
                    .startAnimation(
                            AnimationUtils.loadAnimation(
                                    activity.getApplicationContext(),
                                    R.anim.push_up_in));
            activity
                    .inputPanel
                    .startAnimation(
                            AnimationUtils.loadAnimation(
                                    activity.getApplicationContext(),
                                    R.anim.push_up_out));
        }
        // Runs in both branches, so the field is always empty afterwards; on success the text
        // survives only in currentText.
        activity.inputEditText.setText("");
    }
}
