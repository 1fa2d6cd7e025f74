/*
 * Builds colour filters that rotate image hue: a degree value is clamped, turned into radians, and
 * the matching 4x5 colour matrix is post-concatenated onto a fresh or given ColorMatrix.
 */
package com.telvivel.artphotoeditorplus;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class HueFilterUtils {
    /**
     * Clamps to [-limit, limit]; e.g. clamp(250, 180) gives 180 and clamp(-250, 180) gives -180.
     */
    protected static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }
     public static ColorFilter createHueFilter(float hue) {
          ColorMatrix hueMatrix = new ColorMatrix();
        applyHueRotation(hueMatrix, hue);
        return new ColorMatrixColorFilter(hueMatrix);
    }

    // Rotates the hue by the given degrees, clamped to [-180, 180]
    public static void applyHueRotation(ColorMatrix matrix, float degrees) {
        // Converts degrees to radians after clamping, e.g. 90 becomes pi/2 and 400 becomes pi.
        degrees = (float) Math.PI * (clamp(degrees, 180f) / 180f);
        // Zero rotation leaves the matrix unchanged, skipping a multiply by the identity.
        if (degrees != 0f) {
            final 
            float cos = (float) Math.cos(degrees);
            float sin = (float) Math.sin(degrees);
            float[] mat = new float[]{
                    0.213f + cos * 0.787f + sin * -0.213f,
                    0.715f + cos * -0.715f + sin * -0.715f,
                    0.072f + cos * -0.072f + sin * 0.928f,
                    0f, 0f,
                    0.213f + cos * -0.213f + sin * 0.143f,
                    0.715f + cos * 0.28500003f + sin * 0.14f,
                    0.072f + cos * -0.072f + sin * -0.283f,
                    0f, 0f,
                    0.213f + cos * -0.213f + sin * -0.787f,
                    0.715f + cos * -0.715f + sin * 0.715f,
                    0.072f + cos * 0.928f + sin * 0.072f,
                    0f, 0f,
                    0f, 0f, 0f, 1f, 0f,
                    0f, 0f, 0f, 0f, 1f
            };
            // postConcat applies this rotation after whatever the matrix already held.
            matrix.postConcat(new ColorMatrix(mat));
        }
    }
}
