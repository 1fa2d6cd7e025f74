package filters;

import java.util.Arrays;

/**
 * Oil-painting filter for the "Oil Painting" effect, run in the background on the whole photo
 * when the editor opens.
 */
public class PixelFilters {

    /**
     * Returns a new array in which each pixel takes the average colour of the most frequent
     * intensity bin among its neighbours: intensity (R + G + B) / 3 in 20 levels, counted over
     * the square of radius 2 around the pixel, clipped at the image edges. On a tie the centre
     * pixel's own bin wins, then the darker bin. Alpha is kept from the centre pixel.
     */
    public static int[] filterPixels(int[] pixels, int width, int height) {
        final int radius = 2;
        final int levels = 20;
        int[] out = new int[pixels.length];
        int[] count = new int[levels];
        int[] sumR = new int[levels];
        int[] sumG = new int[levels];
        int[] sumB = new int[levels];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Arrays.fill(count, 0);
                Arrays.fill(sumR, 0);
                Arrays.fill(sumG, 0);
                Arrays.fill(sumB, 0);
                for (int yy = Math.max(0, y - radius); yy <= Math.min(height - 1, y + radius); yy++) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(width - 1, x + radius); xx++) {
                        int p = pixels[yy * width + xx];
                        int bin = level(p, levels);
                        count[bin]++;
                        sumR[bin] += (p >> 16) & 0xFF;
                        sumG[bin] += (p >> 8) & 0xFF;
                        sumB[bin] += p & 0xFF;
                    }
                }
                int centre = y * width + x;
                int best = level(pixels[centre], levels);
                for (int bin = 0; bin < levels; bin++) {
                    if (count[bin] > count[best]) {
                        best = bin;
                    }
                }
                int n = count[best];
                out[centre] = (pixels[centre] & 0xFF000000)
                        | (((sumR[best] + n / 2) / n) << 16)
                        | (((sumG[best] + n / 2) / n) << 8)
                        | ((sumB[best] + n / 2) / n);
            }
        }
        return out;
    }

    /** The intensity bin of a pixel: (R + G + B) / 3 scaled to 0..levels - 1. */
    static int level(int p, int levels) {
        return (((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF)) / 3 * levels / 256;
    }
}
