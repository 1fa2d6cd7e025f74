package com.telvivel.artphotoeditorplus;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.RadioGroup;

class BlurCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final AddTextAndStickerActivity activity;

    BlurCheckedChangeListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rbNone) {
            activity.previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            activity.previewText.getPaint().setMaskFilter(null);
        }
        if (i == R.id.rbInner) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.INNER);
        }
        if (i == R.id.rbNormal) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.NORMAL);
        }
        if (i == R.id.rbOuter) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.OUTER);
        }
        if (i == R.id.rbSolid) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.SOLID);
        }
    }
}
