package com.telvivel.artphotoeditorplus.adapter;

import android.widget.ImageView;

/**
 * Caches the cell's ImageView so recycled cells skip findViewById.
 */
class FontPatternViewHolder {
    ImageView image;
}
