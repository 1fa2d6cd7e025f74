/*
 * Applies the blur style chosen in a radio group to the preview text, handing each style to the
 * activity's setBlur, or clearing the mask filter for the none option.
 */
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
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The ids are distinct, so at most one branch runs; an id matching none of them, such as
        // -1 after the group is cleared, changes nothing.
        if (checkedId == R.id.rbNone) {
            activity.previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            activity.previewText.getPaint().setMaskFilter(null);
        }
        if (checkedId == R.id.rbInner) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.INNER);
        }
        if (checkedId == R.id.rbNormal) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.NORMAL);
        }
        if (checkedId == R.id.rbOuter) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.OUTER);
        }
        if (checkedId == R.id.rbSolid) {
            activity.setBlur(activity.previewText, BlurMaskFilter.Blur.SOLID);
        }
    }
}
