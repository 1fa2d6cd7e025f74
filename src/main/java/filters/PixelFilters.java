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
     * pixel's own bin wins, then the darker bin. The counts slide along each row, adding and
     * dropping one column per step, so each pixel costs a few column updates and a 20-bin scan.
     * Alpha is kept from the centre pixel.
     */
    public static int[] filterPixels(int[] pixels, int width, int height) {
        final int radius = 2;
        final int levels = 20;
        int[] out = new int[pixels.length];
        if (width <= 0 || height <= 0) {
            System.arraycopy(pixels, 0, out, 0, pixels.length);
            return out;
        }
        byte[] bins = new byte[width * height];
        for (int i = 0; i < bins.length; i++) {
            int p = pixels[i];
            int intensity = (((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF)) / 3;
            bins[i] = (byte) (intensity * levels / 256);
        }
        int[] count = new int[levels];
        int[] sumR = new int[levels];
        int[] sumG = new int[levels];
        int[] sumB = new int[levels];
        for (int y = 0; y < height; y++) {
            int top = Math.max(0, y - radius);
            int bottom = Math.min(height - 1, y + radius);
            Arrays.fill(count, 0);
            Arrays.fill(sumR, 0);
            Arrays.fill(sumG, 0);
            Arrays.fill(sumB, 0);
            // Columns 0..radius - 1 first; column x + radius is added at the start of each step.
            for (int x = 0; x < Math.min(width, radius); x++) {
                for (int yy = top; yy <= bottom; yy++) {
                    int i = yy * width + x;
                    int bin = bins[i];
                    int p = pixels[i];
                    count[bin]++;
                    sumR[bin] += (p >> 16) & 0xFF;
                    sumG[bin] += (p >> 8) & 0xFF;
                    sumB[bin] += p & 0xFF;
                }
            }
            for (int x = 0; x < width; x++) {
                int enter = x + radius;
                if (enter < width) {
                    for (int yy = top; yy <= bottom; yy++) {
                        int i = yy * width + enter;
                        int bin = bins[i];
                        int p = pixels[i];
                        count[bin]++;
                        sumR[bin] += (p >> 16) & 0xFF;
                        sumG[bin] += (p >> 8) & 0xFF;
                        sumB[bin] += p & 0xFF;
                    }
                }
                int leave = x - radius - 1;
                if (leave >= 0) {
                    for (int yy = top; yy <= bottom; yy++) {
                        int i = yy * width + leave;
                        int bin = bins[i];
                        int p = pixels[i];
                        count[bin]--;
                        sumR[bin] -= (p >> 16) & 0xFF;
                        sumG[bin] -= (p >> 8) & 0xFF;
                        sumB[bin] -= p & 0xFF;
                    }
                }
                int centre = y * width + x;
                int best = bins[centre];
                for (int bin = 0; bin < levels; bin++) {
                    if (count[bin] > count[best]) {
                        best = bin;
                    }
                }
                int n = count[best];
                int half = n / 2;
                out[centre] = (pixels[centre] & 0xFF000000)
                        | (((sumR[best] + half) / n) << 16)
                        | (((sumG[best] + half) / n) << 8)
                        | ((sumB[best] + half) / n);
            }
        }
        return out;
    }
}
