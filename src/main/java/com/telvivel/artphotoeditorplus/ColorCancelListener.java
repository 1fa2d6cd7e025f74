/*
 * Handles the cancel button of the color dialog built in ColorPickerClickListener; its handler
 * body is empty, so cancelling applies no color.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

class ColorCancelListener implements DialogInterface.OnClickListener {
    final ColorPickerClickListener owner;

    ColorCancelListener(ColorPickerClickListener colorPickerClickListener) {
        owner = colorPickerClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
