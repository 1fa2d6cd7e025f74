package com.telvivel.artphotoeditorplus.utilities;

import android.graphics.Bitmap;

/**
 * Hands a bitmap from one screen to another; MainActivity.onActivityResult reads it.
 */
public class SharedImageHolder {
    public static Bitmap bitmap;
}
