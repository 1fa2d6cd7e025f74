/*
 * Listener handed to the color dialog builder; its a(int) body is empty, so only
 * ColorConfirmListener changes the text color.
 */
package com.telvivel.artphotoeditorplus;

class ColorSelectListener implements com.a.a.h {
    final ColorPickerClickListener owner;

    ColorSelectListener(ColorPickerClickListener colorPickerClickListener) {
        owner = colorPickerClickListener;
    }

    @Override
    public void a(int i) {

    }
}
