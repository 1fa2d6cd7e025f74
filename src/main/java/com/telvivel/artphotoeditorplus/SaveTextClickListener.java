/*
 * Turns the styled preview text into a bitmap sticker. It takes the preview's drawing cache,
 * captures it through a hidden ImageView, passes it through cropToOpaqueBounds, adds it via
 * addBitmapSticker and closes the text dialog.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class SaveTextClickListener implements View.OnClickListener {
    final AddTextAndStickerActivity activity;

    SaveTextClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
        activity = addTextAndStickerActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.previewText.getText().toString().equals("")) {
            Toast.makeText(activity.context,
                    R.string.add_text_first_to_continue,
                    Toast.LENGTH_SHORT).show();
        } else {

            ImageView image = new ImageView(activity.getApplicationContext());
            // The drawing cache must be built before getDrawingCache is read. The result is kept
            // in the static resultBitmap, which is shared by all instances of the activity.
            activity.previewText.buildDrawingCache();
            image.setImageBitmap(activity.previewText.getDrawingCache());
            image.setVisibility(View.GONE);
            AddTextAndStickerActivity.resultBitmap = AddTextAndStickerActivity.captureView(image);
            AddTextAndStickerActivity.resultBitmap = activity.cropToOpaqueBounds(AddTextAndStickerActivity.resultBitmap);
            activity.addBitmapSticker(AddTextAndStickerActivity.resultBitmap);

            activity.textDialog.dismiss();
        }
    }
}
