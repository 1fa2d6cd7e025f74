package filters;

/**
 * Box blur on packed ARGB pixels, used by the pencil and portrait effects and by the sharpness
 * bar. The blur is separable and kept as running sums, so its cost does not grow with the radius.
 */
public class BlurFilter {

    /**
     * Returns a new array holding one box blur of the given radius: each colour channel becomes
     * the mean of the (2 * radius + 1) square around the pixel, positions past an edge taking the
     * nearest edge pixel, so the radius may exceed the image size. Alpha is kept from the input
     * pixel, a radius of 0 or less returns an unchanged copy, and the input is left alone.
     */
    public static int[] applyBlur(int[] pixels, int radius, int width, int height) {
        int[] out = new int[pixels.length];
        if (radius <= 0 || width <= 0 || height <= 0) {
            System.arraycopy(pixels, 0, out, 0, pixels.length);
            return out;
        }
        int div = 2 * radius + 1;
        int half = div / 2;
        int lastX = width - 1;
        int lastY = height - 1;

        // Horizontal pass: running sums along each row, written as packed RGB.
        int[] rows = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int sumR = 0, sumG = 0, sumB = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = pixels[row + Math.min(lastX, Math.max(0, k))];
                sumR += (p >> 16) & 0xFF;
                sumG += (p >> 8) & 0xFF;
                sumB += p & 0xFF;
            }
            for (int x = 0; x < width; x++) {
                rows[row + x] = (((sumR + half) / div) << 16)
                        | (((sumG + half) / div) << 8)
                        | ((sumB + half) / div);
                int in = pixels[row + Math.min(lastX, x + radius + 1)];
                int gone = pixels[row + Math.max(0, x - radius)];
                sumR += ((in >> 16) & 0xFF) - ((gone >> 16) & 0xFF);
                sumG += ((in >> 8) & 0xFF) - ((gone >> 8) & 0xFF);
                sumB += (in & 0xFF) - (gone & 0xFF);
            }
        }

        // Vertical pass: one running sum per column, moved down a whole row at a time so the
        // reads stay row by row.
        int[] colR = new int[width];
        int[] colG = new int[width];
        int[] colB = new int[width];
        for (int k = -radius; k <= radius; k++) {
            int row = Math.min(lastY, Math.max(0, k)) * width;
            for (int x = 0; x < width; x++) {
                int p = rows[row + x];
                colR[x] += (p >> 16) & 0xFF;
                colG[x] += (p >> 8) & 0xFF;
                colB[x] += p & 0xFF;
            }
        }
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int inRow = Math.min(lastY, y + radius + 1) * width;
            int goneRow = Math.max(0, y - radius) * width;
            for (int x = 0; x < width; x++) {
                out[row + x] = (pixels[row + x] & 0xFF000000)
                        | (((colR[x] + half) / div) << 16)
                        | (((colG[x] + half) / div) << 8)
                        | ((colB[x] + half) / div);
                int in = rows[inRow + x];
                int gone = rows[goneRow + x];
                colR[x] += ((in >> 16) & 0xFF) - ((gone >> 16) & 0xFF);
                colG[x] += ((in >> 8) & 0xFF) - ((gone >> 8) & 0xFF);
                colB[x] += (in & 0xFF) - (gone & 0xFF);
            }
        }
        return out;
    }
}
