/*
 * Applies the font picked in the font grid. It loads a Typeface from the asset path at the clicked
 * index, keeps it as currentTypeface, sets it on the preview and redraws.
 */
package com.telvivel.artphotoeditorplus;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final FontPanelToggleListener owner;

    FontItemClickListener(FontPanelToggleListener fontPanelToggleListener) {
        owner = fontPanelToggleListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int fontIndex, long l) {
        // The grid's adapter is built from fontPaths, so the position indexes the same array;
        // createFromAsset throws if the path is not found in the assets.
        owner.activity.currentTypeface = Typeface.createFromAsset(owner.activity.getAssets(), owner.activity.fontPaths[fontIndex]);
        owner.activity.previewText.setTypeface(owner.activity.currentTypeface);
        owner.activity.drawText(owner.activity.currentText, owner.activity.shadowRadius,
                owner.activity.shadowDx, owner.activity.shadowDy);
    }
}
