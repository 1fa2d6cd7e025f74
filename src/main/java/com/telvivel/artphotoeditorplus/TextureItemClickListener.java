/*
 * Fills the preview text with a tiled bitmap pattern picked from the texture grid, then redraws
 * the text with the current shadow settings.
 */
package com.telvivel.artphotoeditorplus;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.widget.AdapterView;

class TextureItemClickListener implements AdapterView.OnItemClickListener {
    final TexturePanelToggleListener owner;

    TextureItemClickListener(TexturePanelToggleListener texturePanelToggleListener) {
        owner = texturePanelToggleListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int patternIndex, long l) {
        // The grid shows patternThumbIds but the bitmap comes from patternResIds at the same
        // index, so the two arrays must line up. REPEAT on both axes tiles the image across the
        // glyphs, and ColorConfirmListener later clears this shader.
        owner.activity.previewText.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(owner.activity.getResources(), owner.activity.patternResIds[patternIndex]),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT));
        owner.activity.drawText(owner.activity.currentText, owner.activity.shadowRadius,
                owner.activity.shadowDx, owner.activity.shadowDy);
    }
}
