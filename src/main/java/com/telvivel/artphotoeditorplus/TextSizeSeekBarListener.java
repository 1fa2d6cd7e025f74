/*
 * Maps the seek bar's progress to the preview text size on every change; touch start and stop do
 * nothing.
 */
package com.telvivel.artphotoeditorplus;

import android.widget.SeekBar;

class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AddTextAndStickerActivity activity;

    TextSizeSeekBarListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // The offset of 30 sets the minimum size: progress 0 gives 30 and progress 25 gives 55,
        // which setTextSize takes in scaled pixels.
        activity.textSize = 30 + progress;
        activity.previewText.setTextSize(activity.textSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
