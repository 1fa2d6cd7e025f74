/*
 * Checks the int[] pixel rules of Effects, BlurFilter and PixelFilters with hand-picked ARGB
 * values and exact expected outputs. argb packs channels by shifting, grey builds opaque pixels
 * with equal channels, and one runs a two-input rule on a single grey pair and reads back the red
 * channel, so most blend checks are one number. Shared checks confirm that each rule keeps the
 * base pixel's alpha and leaves its input arrays unchanged.
 */
package filters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Known pixels in, expected pixels out, for each rule in the filters package. Plain JUnit: the
 * int[] rules need no Android runtime, so pixels are built with shifts.
 */
public class EffectsTest {

    /**
     * With a of 128 or more the result is negative, which is why alpha is read back with >>>
     * below.
     */
    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int grey(int v) {
        return argb(255, v, v, v);
    }

    /** One pixel through a two-layer rule: base grey a, blend grey b, red channel back. */
    private interface Blend {
        int[] apply(int[] base, int[] blend);
    }

    private static int one(Blend rule, int a, int b) {
        // Masking after >> drops the sign bits that the arithmetic shift copies down.
        return (rule.apply(new int[]{grey(a)}, new int[]{grey(b)})[0] >> 16) & 0xFF;
    }

    @Test
    public void toneRulesUseWeightedLuminance() {
        int[] in = {grey(127), grey(128), argb(255, 0, 255, 0), argb(255, 255, 0, 0)};
        // Green is bright (150) though its channel mean is 85; red is dark (76).
        assertArrayEquals(new int[]{grey(0), grey(255), grey(255), grey(0)}, Effects.applyBlock(in));
        // Weights 0.299, 0.587 and 0.114 give green 255 * 0.587 = 149.7, read as 150, and red 255
        // * 0.299 = 76.2, read as 76; applyBlock splits at 128, so 127 goes black and 128 white.
        assertArrayEquals(new int[]{grey(127), grey(128), grey(150), grey(76)}, Effects.applySaturation(in));
        // Invert is 255 minus each colour channel: 10, 255, 120 become 245, 0, 135.
        assertArrayEquals(new int[]{argb(255, 245, 0, 135)},
                Effects.applyInvert(new int[]{argb(255, 10, 255, 120)}));
    }

    @Test
    public void dodgeMultiplyAndOverlay() {
        Blend dodge = Effects::applyPencilSketch;
        assertEquals(100, one(dodge, 100, 0));
        assertEquals(255, one(dodge, 100, 255));
        // Dodge is base * 255 / (255 - blend) in integers, capped: 100 * 255 / 127 = 200, 200 *
        // 255 / 127 = 401 capped to 255, and blend 255 gives 255.
        assertEquals(200, one(dodge, 100, 128));
        assertEquals(255, one(dodge, 200, 128));

        Blend multiply = Effects::applyMultiply;
        assertEquals(137, one(multiply, 137, 255));
        assertEquals(0, one(multiply, 137, 0));
        // Multiply is base * blend / 255: 128 * 128 / 255 = 64.
        assertEquals(64, one(multiply, 128, 128));

        // Overlay of the image with itself: below 128, 2 * 64 * 64 / 255 = 32; from 128 up, 255 -
        // 2 * 63 * 63 / 255 = 255 - 31 = 224.
        int[] out = Effects.applyOverlay(new int[]{grey(64), grey(192), grey(0), grey(255)});
        assertArrayEquals(new int[]{grey(32), grey(224), grey(0), grey(255)}, out);
    }

    @Test
    public void colourBlendTakesHueFromFirstAndLuminanceFromSecond() {
        int[] x = {argb(255, 200, 30, 90), argb(255, 0, 0, 255), argb(255, 250, 250, 10), grey(77)};
        int[] same = Effects.applyColorBlend(x, x);
        int[] withGrey = Effects.applyColorBlend(x, Effects.applySaturation(x));
        for (int i = 0; i < x.length; i++) {
            // Shifts 0, 8 and 16 cover blue, green and red, each allowed to differ by 1.
            for (int shift = 0; shift <= 16; shift += 8) {
                assertEquals((x[i] >> shift) & 0xFF, (same[i] >> shift) & 0xFF, 1);
                assertEquals((x[i] >> shift) & 0xFF, (withGrey[i] >> shift) & 0xFF, 1);
            }
        }
        // Pure red given a mid-grey luminosity stays red in hue, with the grey's luminance.
        int p = Effects.applyColorBlend(new int[]{argb(255, 255, 0, 0)}, new int[]{grey(128)})[0];
        int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
        assertTrue(r > g + 100);
        assertEquals(g, b);
        assertEquals(128, 0.299 * r + 0.587 * g + 0.114 * b, 1.0);
    }

    @Test
    public void sharpeningPushesAwayFromBlur() {
        int[] original = {grey(100), grey(100), grey(250), grey(10)};
        int[] blurred = {grey(80), grey(120), grey(100), grey(100)};
        // Sharpening is original plus (original - blurred), clamped, with blurred passed first:
        // 100 + 20 = 120, 250 + 150 capped at 255, 10 - 90 floored at 0.
        assertArrayEquals(new int[]{grey(120), grey(80), grey(255), grey(0)},
                Effects.applySharpening(blurred, original));
    }

    @Test
    public void lightBlendsFollowTheirRules() {
        Blend linear = Effects::applyLinearLight;
        // Linear light is base + 2 * blend - 255, clamped: 100 + 300 - 255 = 145.
        assertEquals(145, one(linear, 100, 150));
        assertEquals(255, one(linear, 100, 255));
        assertEquals(0, one(linear, 100, 0));

        Blend pin = Effects::applyPinLight;
        // Pin light below 128 keeps the smaller of base and 2 * blend, and from 128 up the larger
        // of base and 2 * blend - 255: min(200, 100) = 100, max(100, 145) = 145.
        assertEquals(100, one(pin, 200, 50));
        assertEquals(80, one(pin, 80, 50));
        assertEquals(145, one(pin, 100, 200));
        assertEquals(180, one(pin, 180, 200));

        // applyVividLight takes the blend first, so the lambda swaps the arguments into one's
        // order.
        Blend vivid = (base, blend) -> Effects.applyVividLight(blend, base, 1, 1);
        // The expected values match burn by 2 * blend below 128 and dodge by 2 * (255 - blend)
        // above, in integer arithmetic: 255 - 55 * 255 / 128 = 255 - 109 = 146, and 100 * 255 /
        // 126 = 202.
        assertEquals(146, one(vivid, 200, 64));
        assertEquals(202, one(vivid, 100, 192));
        assertEquals(0, one(vivid, 200, 0));
        assertEquals(255, one(vivid, 100, 255));
        assertEquals(100, one(vivid, 100, 128), 1);
    }

    @Test
    public void everyRuleKeepsBaseAlphaAndLeavesInputsAlone() {
        int[] base = {argb(0x40, 10, 200, 130)};
        int[] blend = {argb(0xFF, 90, 30, 240)};
        int[] baseCopy = base.clone();
        int[] blendCopy = blend.clone();
        int[][] outs = {
                Effects.applyBlock(base), Effects.applySaturation(base), Effects.applyInvert(base),
                Effects.applyOverlay(base), Effects.applyPencilSketch(base, blend),
                Effects.applyMultiply(base, blend), Effects.applyColorBlend(base, blend),
                Effects.applySharpening(blend, base), Effects.applyVividLight(blend, base, 1, 1),
                Effects.applyPinLight(base, blend), Effects.applyLinearLight(base, blend),
                BlurFilter.applyBlur(base, 3, 1, 1), PixelFilters.filterPixels(base, 1, 1)};
        for (int[] out : outs) {
            // Alpha 0x40 from the base must survive in every output, though the blend is opaque.
            assertEquals(0x40, out[0] >>> 24);
        }
        assertArrayEquals(baseCopy, base);
        assertArrayEquals(blendCopy, blend);
    }

    @Test
    public void blurKeepsUniformAndSpreadsSymmetrically() {
        int[] uniform = new int[12 * 5];
        Arrays.fill(uniform, argb(255, 40, 150, 220));
        // Radius 3 and radius 100, far larger than the 12 by 5 image, both leave a uniform image
        // unchanged; radius 0 gives an equal but new array.
        assertArrayEquals(uniform, BlurFilter.applyBlur(uniform, 3, 12, 5));
        assertArrayEquals(uniform, BlurFilter.applyBlur(uniform, 100, 12, 5));
        int[] copy = BlurFilter.applyBlur(uniform, 0, 12, 5);
        assertNotSame(uniform, copy);
        assertArrayEquals(uniform, copy);

        int[] dot = new int[7 * 7];
        Arrays.fill(dot, grey(0));
        dot[3 * 7 + 3] = grey(255);
        // A radius-1 box spreads the single 255 over its 3 by 3 window: 255 / 9 = 28 on each of
        // the nine cells, 0 outside.
        int[] out = BlurFilter.applyBlur(dot, 1, 7, 7);
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                boolean near = Math.abs(x - 3) <= 1 && Math.abs(y - 3) <= 1;
                assertEquals("at " + x + "," + y, near ? grey(28) : grey(0), out[y * 7 + x]);
            }
        }
    }

    @Test
    public void oilPaintingKeepsUniformAndDropsSpeck() {
        int[] uniform = new int[9 * 6];
        Arrays.fill(uniform, argb(255, 90, 60, 200));
        assertArrayEquals(uniform, PixelFilters.filterPixels(uniform, 9, 6));

        int[] speck = new int[5 * 5];
        Arrays.fill(speck, argb(255, 20, 30, 40));
        speck[12] = grey(250);
        // Index 12 is the centre of the 5 by 5 image; the lone bright pixel is outvoted by its
        // dark neighbours.
        assertEquals(speck[0], PixelFilters.filterPixels(speck, 5, 5)[12]);

        // The window is exactly radius 2: at x = 2 dark wins 3 to 2, a narrower one ties.
        int d = grey(10), l = grey(240);
        int[] row = PixelFilters.filterPixels(new int[]{d, d, l, l, d}, 5, 1);
        assertEquals(d, row[2]);
    }
}
