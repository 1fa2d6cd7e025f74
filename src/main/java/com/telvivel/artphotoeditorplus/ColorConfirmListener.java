/*
 * Applies the color confirmed in the dialog to the preview text and redraws it with the current
 * text and shadow settings.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

import com.a.a.a.a;

class ColorConfirmListener implements a {
    final ColorPickerClickListener owner;

    ColorConfirmListener(ColorPickerClickListener colorPickerClickListener) {
        owner = colorPickerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int colorValue, Integer[] allColors) {
        // The shader is cleared first because a paint shader, such as a texture from
        // TextureItemClickListener, takes precedence over the plain text color.
        owner.activity.previewText.getPaint().setShader(null);
        owner.activity.previewText.setTextColor(colorValue);
        owner.activity.drawText(owner.activity.currentText, owner.activity.shadowRadius, owner.activity.shadowDx,
                owner.activity.shadowDy);
    }
}
