/*
 * Opens the color dialog for the preview text when text has been applied and the input panel is
 * hidden, and otherwise shows a toast; either way it then hides all four option panels.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.b;

class ColorPickerClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    ColorPickerClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.previewText.getText().toString().equalsIgnoreCase("") && activity.inputPanel.getVisibility() == View.GONE) {

            // The chain passes the title, the primary color resource, the FLOWER option, 12, and
            // the select, ok and cancel listeners, then calls show() on what the last a() returns;
            // each listener holds this instance to reach the activity.
            b.a(activity.context, R.style.AppAlertDialog)
                    .a("Choose color")
                    .a(activity.getResources().getColor(R.color.colorPrimary))
                    .a(com.a.a.f.FLOWER)
                    .b(12)
                    .a(new ColorSelectListener(this))
                    .a("ok", new ColorConfirmListener(this))
                    .a("cancel", new ColorCancelListener(this))
                    .a()
                    .show();

        } else {

            Toast.makeText(activity.context, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();

        }

        activity.blurPanel.setVisibility(View.GONE);
        activity.sizePanel.setVisibility(View.GONE);
        activity.fontPanel.setVisibility(View.GONE);
        activity.texturePanel.setVisibility(View.GONE);
    }
}
