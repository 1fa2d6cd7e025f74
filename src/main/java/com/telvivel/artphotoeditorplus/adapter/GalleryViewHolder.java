package com.telvivel.artphotoeditorplus.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Caches a gallery row's image and frame views for recycled rows.
 */
class GalleryViewHolder {
    ImageView image;

    public FrameLayout frame;

}
