/*
 * Robolectric tests that drive the photo editor, MainActivity, through taps on its bottom list,
 * seek bars, back presses, the up control and the next menu item. Each check looks at what the
 * photo view shows, which adapter fills the bottom list, and whether dialogs are showing or the
 * activity is finishing. Before each test, the setup clears the static MainActivity.editedBitmap
 * and puts a fresh picked photo in the static ImportPic.pickedBitmap. The tests share nothing
 * else.
 */
package com.telvivel.artphotoeditorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import com.telvivel.artphotoeditorplus.adapter.AdjustmentAdapter;
import com.telvivel.artphotoeditorplus.adapter.EffectAdapter;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The photo editor: effects, adjustment sliders, back and next. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Rebuilt before every test. The tests reach its views, bars and bitmaps directly through its
     * fields.
     */
    MainActivity editor;

    @Before
    public void openEditorWithPickedPhoto() {
        // With Runnable::run as the executor, each AsyncTask's background work runs inline in the
        // call that starts it, so it does not race the assertions on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive each test in the same JVM. A bitmap left by an earlier test is
        // cleared, and the photo is placed before the build, because the editor must show that
        // very object.
        MainActivity.editedBitmap = null;
        ImportPic.pickedBitmap = Steps.photo(48, 36);
        editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        Steps.idle(0);
    }

    /**
     * Sends a whole press, key down and then key up, as the hardware key does.
     */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Steps.idle(1);
    }

    /** The colour matrix that the editor's photo view draws with. */
    ColorMatrix shownColours() {
        // getColorMatrix copies the filter's matrix into this one. A new ColorMatrix is the
        // identity, so comparing against it tells whether the view still shifts colours.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) editor.mainImageView.getColorFilter()).getColorMatrix(matrix);
        return matrix;
    }

    @Test
    public void showsThePickedPhotoOverTheElevenEffects() {
        assertSame(ImportPic.pickedBitmap, Steps.shown(editor.mainImageView));
        // The effect strip has eleven entries. Index 8 is the oil painting one, and its thumbnail
        // is already set.
        assertEquals(11, editor.bottomList.getChildCount());
        View oil = editor.bottomList.getChildAt(8);
        assertEquals("Oil Painting", ((TextView) oil.findViewById(R.id.tvDynamicForAdapter)).getText());
        assertNotNull(Steps.shown(oil.findViewById(R.id.ivDynamicForAdapter)));
    }

    @Test
    public void eachEffectChangesThePhoto() throws Exception {
        int[] photo = Steps.pixels(ImportPic.pickedBitmap);
        // Index 8 is left out here because its result comes from background work and is checked
        // separately below.
        for (int item : new int[] {0, 1, 2, 3, 4, 5, 6, 7, 9, 10}) {
            Steps.tapItem(editor.bottomList, item);
            Steps.idle(0);
            Bitmap shown = Steps.shown(editor.mainImageView);
            assertFalse("item " + item, Arrays.equals(photo, Steps.pixels(shown)));
            // The screen must match, pixel for pixel, the bitmap the editor keeps as the edit.
            assertTrue(Arrays.equals(Steps.pixels(shown), Steps.pixels(MainActivity.editedBitmap)));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Oil painting: computed in the background since the screen opened; a tap before it is
        // ready waits behind the progress dialog
        Steps.tapItem(editor.bottomList, 8);
        // The condition holds only once the oil painting bitmap exists and is the very object on
        // screen.
        Steps.until(() -> editor.sketchBitmap != null
                && Steps.shown(editor.mainImageView) == editor.sketchBitmap);
        assertFalse(Arrays.equals(photo, Steps.pixels(editor.sketchBitmap)));
        assertFalse(editor.progressDialog.isShowing());
    }

    @Test
    public void adjustmentRowOpensEachBarAndReleasingItReRenders() {
        editor.findViewById(R.id.ivAdjustmentForMainXml).performClick();
        Steps.idle(1);
        assertEquals(AdjustmentAdapter.class, editor.bottomList.getAdapter().getClass());
        assertEquals(5, editor.bottomList.getChildCount());
        SeekBar[] bars = {editor.sbHue, editor.sbSharpness, editor.sbSaturation, editor.sbLightening,
                editor.sbContrast};
        // Neutral positions follow the order of bars: hue sits at 180, the middle of 0..360;
        // sharpness starts at 0; the other three start at 50 of 100.
        int[] neutral = {180, 0, 50, 50, 50};
        for (int i = 0; i < bars.length; i++) {
            Steps.tapItem(editor.bottomList, i);
            Steps.idle(1);
            for (SeekBar bar : bars) {
                assertEquals(bar == bars[i], bar.getVisibility() == View.VISIBLE);
            }
            if (i > 0) {
                // Opening any bar after the hue one puts the view back to the identity matrix, so
                // the earlier hue change is gone.
                assertEquals(new ColorMatrix(), shownColours());  // the hue turned back to none
            }
            assertEquals(neutral[i], bars[i].getProgress());
            assertEquals(i == 0 ? 360 : 100, bars[i].getMax());
            Bitmap before = Steps.shown(editor.mainImageView);
            // Each bar moves 30 past neutral: hue to 210, sharpness to 30, the rest to 80.
            // onStopTrackingTouch is then called the way releasing the thumb would call it.
            bars[i].setProgress(neutral[i] + 30);
            editor.onStopTrackingTouch(bars[i]);
            // Hue only sets a colour filter on the view. Every other bar renders and shows a new
            // adjustedBitmap.
            if (i == 0) {
                assertNotNull(editor.mainImageView.getColorFilter());
            } else {
                assertNotSame(before, Steps.shown(editor.mainImageView));
                assertSame(editor.adjustedBitmap, Steps.shown(editor.mainImageView));
            }
        }
        // Sharpness works on the pixels themselves
        Steps.tapItem(editor.bottomList, 1);
        Steps.idle(1);
        // Even a sharpness of 3 must change pixels compared with workingBitmap.
        editor.sbSharpness.setProgress(3);
        editor.onStopTrackingTouch(editor.sbSharpness);
        assertFalse(Arrays.equals(Steps.pixels(editor.workingBitmap), Steps.pixels(editor.adjustedBitmap)));
    }

    @Test
    public void backUnwindsBarThenRowThenLeaves() {
        editor.findViewById(R.id.ivAdjustmentForMainXml).performClick();
        Steps.idle(1);
        Steps.tapItem(editor.bottomList, 2);
        Steps.idle(1);
        assertEquals(View.VISIBLE, editor.sbSaturation.getVisibility());

        // Each back press undoes one level. The first closes the bar and resets the hue, the
        // second returns to the effects, and only the third finishes.
        back(editor);
        assertNotEquals(View.VISIBLE, editor.sbSaturation.getVisibility());
        assertEquals(new ColorMatrix(), shownColours());
        assertEquals(AdjustmentAdapter.class, editor.bottomList.getAdapter().getClass());
        back(editor);
        assertEquals(EffectAdapter.class, editor.bottomList.getAdapter().getClass());
        assertFalse(editor.isFinishing());
        back(editor);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void leavingAfterAnEffectAsksFirst() {
        Steps.tapItem(editor.bottomList, 0);
        Steps.idle(0);
        // After an effect, the up control and back both ask first. Only the positive button ends
        // the activity.
        Steps.tapUp(editor);
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        back(editor);
        assertFalse(editor.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle(0);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void nextOpensTextAndStickersOnceAnEffectIsApplied() {
        shadowOf(editor).clickMenuItem(R.id.action_next);
        // With nothing applied, next shows a toast and starts no screen.
        assertEquals("You have no changes ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        Steps.tapItem(editor.bottomList, 3);
        Steps.idle(0);
        shadowOf(editor).clickMenuItem(R.id.action_next);
        assertEquals(AddTextAndStickerActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
