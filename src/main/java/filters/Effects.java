package filters;

import android.graphics.Bitmap;

/**
 * Per-pixel tone and blend rules behind the effect list. Pixels are packed ARGB ints; every
 * method returns a new array (or, for the edge detector, the given target bitmap), keeps the
 * alpha of the base image and clamps each channel to 0..255. Where two arrays differ in length,
 * pixels past the end of the blend layer keep the base value.
 */
public class Effects {

    /**
     * Pure black and white: a pixel whose luminance (0.299 R + 0.587 G + 0.114 B) is 128 or more
     * becomes white, any darker pixel black.
     */
    public static int[] applyBlock(int[] pixels) {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int lum = luminance(p);
            out[i] = (p & 0xFF000000) | (lum >= 128 ? 0xFFFFFF : 0);
        }
        return out;
    }

    /**
     * Desaturates to grey: each channel becomes the rounded luminance
     * 0.299 R + 0.587 G + 0.114 B.
     */
    public static int[] applySaturation(int[] pixels) {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int lum = luminance(p);
            out[i] = (p & 0xFF000000) | (lum << 16) | (lum << 8) | lum;
        }
        return out;
    }

    /**
     * Negative: each colour channel becomes 255 minus itself.
     */
    public static int[] applyInvert(int[] pixels) {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            out[i] = pixels[i] ^ 0x00FFFFFF;
        }
        return out;
    }

    /**
     * Colour dodge of base by blend, per channel: min(255, base * 255 / (255 - blend)), and 255
     * where blend is 255. Dodging a grey image by its blurred negative leaves flat areas white
     * and keeps the outlines, which is the pencil look.
     */
    public static int[] applyPencilSketch(int[] base, int[] blend) {
        return perChannel(base, blend, base.length, (a, b) -> b == 255 ? 255 : a * 255 / (255 - b));
    }

    /**
     * Multiply blend, per channel: a * b / 255, rounded. White in either layer keeps the other,
     * and an image multiplied by itself gets darker and more contrasted.
     */
    public static int[] applyMultiply(int[] a, int[] b) {
        return perChannel(a, b, a.length, (x, y) -> (x * y + 127) / 255);
    }

    /**
     * Overlay blend of the image with itself, per channel: a below 128 gives 2 a a / 255,
     * otherwise 255 - 2 (255 - a) (255 - a) / 255; darks get darker and lights lighter.
     */
    public static int[] applyOverlay(int[] pixels) {
        return perChannel(pixels, pixels, pixels.length, (a, same) -> a < 128 ? (2 * a * a + 127) / 255
                : 255 - (2 * (255 - a) * (255 - a) + 127) / 255);
    }

    /**
     * The "Color" blend mode: hue and saturation of colour, luminosity of luminosity. The colour
     * pixel is shifted by the difference in luminance (0.299 R + 0.587 G + 0.114 B, the weights of
     * applySaturation) and then pulled towards its own luminance until it fits in 0..255, so
     * blending an image with itself gives it back and blending it with its grey gives it back too.
     * Alpha comes from colour.
     */
    public static int[] applyColorBlend(int[] colour, int[] luminosity) {
        int[] out = new int[colour.length];
        for (int i = 0; i < colour.length; i++) {
            int p = colour[i];
            if (i >= luminosity.length) {
                out[i] = p;
                continue;
            }
            int q = luminosity[i];
            float r = (p >> 16) & 0xFF;
            float g = (p >> 8) & 0xFF;
            float b = p & 0xFF;
            float target = 0.299f * ((q >> 16) & 0xFF) + 0.587f * ((q >> 8) & 0xFF) + 0.114f * (q & 0xFF);
            float d = target - (0.299f * r + 0.587f * g + 0.114f * b);
            r += d;
            g += d;
            b += d;
            // Clip towards the luminance, which keeps hue and luminance but lowers saturation.
            float l = 0.299f * r + 0.587f * g + 0.114f * b;
            float min = Math.min(r, Math.min(g, b));
            float max = Math.max(r, Math.max(g, b));
            if (min < 0f) {
                float k = l / (l - min);
                r = l + (r - l) * k;
                g = l + (g - l) * k;
                b = l + (b - l) * k;
            }
            if (max > 255f) {
                float k = (255f - l) / (max - l);
                r = l + (r - l) * k;
                g = l + (g - l) * k;
                b = l + (b - l) * k;
            }
            int ri = Math.min(255, Math.max(0, Math.round(r)));
            int gi = Math.min(255, Math.max(0, Math.round(g)));
            int bi = Math.min(255, Math.max(0, Math.round(b)));
            out[i] = (p & 0xFF000000) | (ri << 16) | (gi << 8) | bi;
        }
        return out;
    }

    /**
     * Unsharp mask, per channel: original + (original - blurred), clamped, so detail is pushed
     * away from its blurred surroundings. Alpha comes from original.
     */
    public static int[] applySharpening(int[] blurred, int[] original) {
        return perChannel(original, blurred, original.length, (o, b) -> 2 * o - b);
    }

    /**
     * Crayon outlines: a 3x3 Sobel operator on the luminance of source, edge pixels repeating
     * their nearest neighbour. Each pixel becomes the grey 255 - min(255, gradient magnitude),
     * dark strokes on white whose weight follows the edge strength, with the alpha of source.
     * The result is written into the mutable target (same size as source) with setPixels, and
     * target is returned.
     */
    public static Bitmap applyEdgeDetection(Bitmap source, Bitmap target) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] lum = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            lum[i] = luminance(p);
        }
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            int up = Math.max(0, y - 1) * width;
            int row = y * width;
            int down = Math.min(height - 1, y + 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - 1);
                int right = Math.min(width - 1, x + 1);
                int gx = (lum[up + right] + 2 * lum[row + right] + lum[down + right])
                        - (lum[up + left] + 2 * lum[row + left] + lum[down + left]);
                int gy = (lum[down + left] + 2 * lum[down + x] + lum[down + right])
                        - (lum[up + left] + 2 * lum[up + x] + lum[up + right]);
                int magnitude = (int) Math.min(255, Math.round(Math.sqrt(gx * gx + gy * gy)));
                int c = 255 - magnitude;
                out[row + x] = (pixels[row + x] & 0xFF000000) | (c << 16) | (c << 8) | c;
            }
        }
        target.setPixels(out, 0, width, 0, 0, width, height);
        return target;
    }

    /**
     * Vivid light blend of pixels (base) by overlay (blend), per channel: a blend below 128 colour
     * burns the base by 2 * blend (255 - (255 - base) * 255 / (2 * blend)), a blend of 128 or more
     * colour dodges it by 2 * blend - 255 (base * 255 / (255 - (2 * blend - 255))); a blend near
     * 128 leaves the base nearly as it is. width * height pixels are blended, fewer if an array is
     * shorter; the rest keep the base.
     */
    public static int[] applyVividLight(int[] overlay, int[] pixels, int width, int height) {
        return perChannel(pixels, overlay, Math.max(0, width) * Math.max(0, height), (a, b) -> {
            if (b < 128) {
                return a == 255 ? 255 : b == 0 ? 0 : 255 - (255 - a) * 255 / (2 * b);
            }
            return a == 0 ? 0 : b == 255 ? 255 : a * 255 / (255 - (2 * b - 255));
        });
    }

    /**
     * Pin light blend of pixels (base) by overlay (blend), per channel: a blend below 128 gives
     * min(base, 2 * blend), otherwise max(base, 2 * blend - 255), so dark blend pixels replace
     * lighter base pixels and light blend pixels replace darker ones.
     */
    public static int[] applyPinLight(int[] pixels, int[] overlay) {
        return perChannel(pixels, overlay, pixels.length,
                (a, b) -> b < 128 ? Math.min(a, 2 * b) : Math.max(a, 2 * b - 255));
    }

    /**
     * Linear light blend of pixels (base) by texture (blend), per channel:
     * base + 2 * blend - 255, clamped, so a mid-grey texture leaves the base nearly unchanged.
     */
    public static int[] applyLinearLight(int[] pixels, int[] texture) {
        return perChannel(pixels, texture, pixels.length, (a, b) -> a + 2 * b - 255);
    }

    /** One channel's rule: the base and blend values (0..255) in, the result out. */
    interface Channel {
        int blend(int base, int blend);
    }

    /**
     * Applies the rule to R, G and B of the first count pixel pairs, clamping the results to
     * 0..255 and keeping the base's alpha; base pixels past count or past the end of the blend
     * layer are kept.
     */
    static int[] perChannel(int[] base, int[] blend, int count, Channel rule) {
        int[] out = base.clone();
        int n = Math.min(count, Math.min(base.length, blend.length));
        for (int i = 0; i < n; i++) {
            int p = base[i];
            int q = blend[i];
            int result = p & 0xFF000000;
            for (int shift = 16; shift >= 0; shift -= 8) {
                int c = rule.blend((p >> shift) & 0xFF, (q >> shift) & 0xFF);
                result |= Math.min(255, Math.max(0, c)) << shift;
            }
            out[i] = result;
        }
        return out;
    }

    /** Rounded luminance 0.299 R + 0.587 G + 0.114 B of a pixel. */
    static int luminance(int p) {
        return (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF) + 500) / 1000;
    }
}
