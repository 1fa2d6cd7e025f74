package com.telvivel.artphotoeditorplus.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Keeps a row's label together with the typeface last applied to it.
 */
class FontStyleViewHolder {
    TextView label;
    Typeface typeface;
}
