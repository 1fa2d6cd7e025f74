/*
 * Opens ImagePreviewActivity for a tapped gallery row, sending its path, its index and isFromMain
 * set to true.
 */
package com.telvivel.artphotoeditorplus.adapter;

import android.content.Intent;
import android.view.View;

import com.telvivel.artphotoeditorplus.ImagePreviewActivity;

class GalleryClickListener implements View.OnClickListener {
    final GalleryAdapter owner;
    private final int position;

    GalleryClickListener(GalleryAdapter galleryAdapter, int position) {
        owner = galleryAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, ImagePreviewActivity.class);
        // The path is looked up when the row is clicked, so if the list has shrunk since binding,
        // this index can throw.
        intent.putExtra("img_path", owner.paths.get(this.position));
        intent.putExtra("id", this.position);
        intent.putExtra("isFromMain", true);
        owner.activity.startActivity(intent);
    }
}
