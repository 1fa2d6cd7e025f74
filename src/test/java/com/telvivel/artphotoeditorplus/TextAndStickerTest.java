/*
 * Robolectric tests for AddTextAndStickerActivity, each starting from a freshly built activity
 * that shows a 60 by 40 gradient photo. Tests drive it as a user would: clicks, touches on the
 * flMain workspace, dialog controls and menu items. They then check the state the activity
 * exposes: its sticker layer and list, the view in edit mode, the text dialog's panels and
 * preview, toasts, saved files and started activities. AsyncTask work runs on the calling thread,
 * and posted main-thread work runs only when Steps.idle is called, so the order of click, idle and
 * assert matters.
 */
package com.telvivel.artphotoeditorplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import com.telvivel.artphotoeditorplus.sticker.StickerView;
import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The text-and-sticker screen: stickers, the text dialog and saving. */
@RunWith(RobolectricTestRunner.class)
public class TextAndStickerTest {

    AddTextAndStickerActivity screen;
    FrameLayout workspace;

    @Before
    public void openWithEditedPhoto() {
        // Runs each AsyncTask's background work inline on the calling thread; its result still
        // reaches the main thread through the paused looper, which is why the save tests idle
        // after clicking.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Set before the activity is built, because the first test expects this exact bitmap
        // instance on screen.
        MainActivity.editedBitmap = Steps.photo(60, 40);
        screen = Robolectric.buildActivity(AddTextAndStickerActivity.class).setup().get();
        workspace = screen.findViewById(R.id.flMain);
        // Runs whatever setup posted to the main looper before any test acts.
        Steps.idle(0);
    }

    /**
     * Opens the sticker dialog, picks grid item position and expects the dialog to close; the new
     * sticker is taken to be the last child of the sticker layer.
     */
    StickerView pickSticker(int position) {
        screen.findViewById(R.id.btnSticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gvStickerList);
        // The position doubles as the item id; no item view is passed.
        grid.performItemClick(null, position, position);
        Steps.idle(0);
        assertFalse(dialog.isShowing());
        return (StickerView) screen.stickerLayer.getChildAt(screen.stickerLayer.getChildCount() - 1);
    }

    /**
     * One move only, with no idle between events, so each touch is handled synchronously in
     * dispatch order.
     */
    void drag(float fromX, float fromY, float toX, float toY) {
        Steps.touch(workspace, MotionEvent.ACTION_DOWN, fromX, fromY);
        Steps.touch(workspace, MotionEvent.ACTION_MOVE, toX, toY);
        Steps.touch(workspace, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void showsTheEditedPhotoUnderTheStickerLayer() {
        assertSame(MainActivity.editedBitmap, Steps.shown(screen.findViewById(R.id.imgEditStickerText)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSticker).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnText).getVisibility());
        Steps.tapUp(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void stickerDialogShowsEachCategorysSet() {
        screen.findViewById(R.id.btnSticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gvStickerList);
        // 29 is also the size of the imgC1 set, which is why imgC1 is clicked last: the grid ends
        // on the set it opened with, whose first item is checked below.
        assertEquals(29, grid.getAdapter().getCount());
        int[] icons = {R.id.imgC2, R.id.imgC3, R.id.imgC4, R.id.imgC5, R.id.imgC6, R.id.imgC1};
        int[] sizes = {25, 41, 22, 20, 17, 29};
        for (int i = 0; i < icons.length; i++) {
            dialog.findViewById(icons[i]).performClick();
            assertEquals(sizes[i], grid.getAdapter().getCount());
        }
        assertEquals(Integer.valueOf(R.drawable.a4), grid.getAdapter().getItem(0));
    }

    @Test
    public void stickerIsMovedScaledDeselectedAndDeletedFromItsHandles() {
        StickerView sticker = pickSticker(0);
        assertSame(sticker, screen.currentEditView);
        // Handles sit on the corners of the sticker image, half a side from its centre: delete at
        // top-left (cx - half, cy - half), scale at bottom-right (cx + half, cy + half).
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f, half = 32;  // 64 px placeholders

        // A drag that starts inside the sticker moves it by (60, 40).
        drag(cx, cy, cx + 60, cy + 40);
        cx += 60;
        cy += 40;
        drag(cx + half, cy + half, cx + 2 * half, cy + 2 * half);  // the scale handle: twice the size
        // The half side doubles from 32 to 64, so the delete handle now sits 64 px up and left of
        // the new centre.
        half *= 2;

        Steps.tap(workspace, 5, 5);  // bare workspace: out of edit mode, handles inactive
        // Not in edit mode, so a tap on the delete corner reselects the sticker instead of
        // deleting it, and the count stays 1.
        Steps.tap(workspace, cx - half, cy - half);
        assertEquals(1, screen.stickerLayer.getChildCount());

        Steps.tap(workspace, cx - half, cy - half);  // in edit mode again: the delete handle
        assertEquals(0, screen.stickerLayer.getChildCount());
        assertTrue(screen.stickerViews.isEmpty());
    }

    @Test
    public void touchedStickerGoesOnTopAndOnlyOneIsInEditMode() {
        // All three land on the same spot, so c, added last, is on top and receives touches at the
        // centre.
        StickerView a = pickSticker(0);
        StickerView b = pickSticker(1);
        StickerView c = pickSticker(2);
        assertSame(c, screen.currentEditView);
        float cx = a.getWidth() / 2f, cy = a.getHeight() / 2f;
        drag(cx, cy, cx + 100, cy);  // c
        // With c moved away, b is the topmost sticker under the centre.
        drag(cx, cy, cx - 100, cy);  // b, picked up from under c's old place
        // A touched sticker moves to the end of stickerViews, the top of the stack: a, b, c
        // becomes a, c, b.
        assertEquals(Arrays.asList(a, c, b), screen.stickerViews);
        assertSame(b, screen.currentEditView);

        Steps.tap(workspace, cx, cy);  // a
        assertEquals(Arrays.asList(c, b, a), screen.stickerViews);
        assertSame(a, screen.currentEditView);

        Steps.tap(workspace, cx - 100 - 32, cy - 32);  // b's corner: b is not in edit mode, so it is chosen
        assertSame(b, screen.currentEditView);
        Steps.tap(workspace, cx - 100 - 32, cy - 32);  // now its delete handle
        assertEquals(Arrays.asList(c, a), screen.stickerViews);
        assertEquals(2, screen.stickerLayer.getChildCount());
        // Deleting removes b from both the list and the view layer.
        assertEquals(-1, screen.stickerLayer.indexOfChild(b));
    }

    @Test
    public void textDialogAppliesTextThenEachOptionChangesThePreview() {
        screen.findViewById(R.id.btnText).performClick();
        Dialog dialog = screen.textDialog;
        assertTrue(dialog.isShowing());
        int[] options = {R.id.llTextSize, R.id.llTextColor, R.id.llTextPattern, R.id.llTextStyle, R.id.llTextBlur};
        for (int option : options) {
            // Reset so each check reads the toast from this click, not one left by the previous
            // option.
            ShadowToast.reset();
            dialog.findViewById(option).performClick();
            assertEquals("Please add text first", ShadowToast.getTextOfLatestToast());
        }

        // Text is entered through the input panel; an empty entry is refused with a toast.
        dialog.findViewById(R.id.llAddText).performClick();
        assertEquals(View.VISIBLE, screen.inputPanel.getVisibility());
        dialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        assertEquals("add text first", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edtText)).setText("Hello");
        dialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        // One second of clock, enough for posted and animated work to finish before the checks.
        Steps.idle(1);
        assertEquals("Hello", screen.previewText.getText().toString());
        assertEquals(View.GONE, screen.inputPanel.getVisibility());

        dialog.findViewById(R.id.llTextSize).performClick();
        assertEquals(View.VISIBLE, screen.sizePanel.getVisibility());
        ((SeekBar) dialog.findViewById(R.id.skbTextSize)).setProgress(20);
        assertEquals(50f, screen.previewText.getTextSize(), 0.01f);
        dialog.findViewById(R.id.tvBtnTextDone).performClick();
        assertEquals(View.GONE, screen.sizePanel.getVisibility());

        dialog.findViewById(R.id.llTextColor).performClick();
        Dialog picker = ShadowAlertDialog.getLatestDialog();
        // The picker tags each swatch with its boxed colour, and findViewWithTag compares with
        // equals, so the int boxes to a matching Integer; pure red is always offered because hue 0
        // at full saturation and value is 0xFFFF0000.
        picker.getWindow().getDecorView().findViewWithTag(0xFFFF0000).performClick();
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle(0);
        assertEquals(0xFFFF0000, screen.previewText.getCurrentTextColor());

        dialog.findViewById(R.id.llTextPattern).performClick();
        assertEquals(View.VISIBLE, screen.texturePanel.getVisibility());
        screen.patternGrid.performItemClick(null, 3, 3);
        assertTrue(screen.previewText.getPaint().getShader() instanceof BitmapShader);
        dialog.findViewById(R.id.tvBtnPatternDone).performClick();
        assertEquals(View.GONE, screen.texturePanel.getVisibility());

        dialog.findViewById(R.id.llTextStyle).performClick();
        assertEquals(View.VISIBLE, screen.fontPanel.getVisibility());
        Typeface before = screen.previewText.getTypeface();
        // assertNotSame compares identity, so any new Typeface object passes.
        screen.fontGrid.performItemClick(null, 5, 5);
        assertNotSame(before, screen.previewText.getTypeface());
        dialog.findViewById(R.id.tvBtnFontStyleDone).performClick();
        assertEquals(View.GONE, screen.fontPanel.getVisibility());

        dialog.findViewById(R.id.llTextBlur).performClick();
        assertEquals(View.VISIBLE, screen.blurPanel.getVisibility());
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rbNormal);
        assertTrue(screen.previewText.getPaint().getMaskFilter() instanceof BlurMaskFilter);
        ((RadioGroup) dialog.findViewById(R.id.rg)).check(R.id.rbNone);
        assertNull(screen.previewText.getPaint().getMaskFilter());
        dialog.findViewById(R.id.tvBtnBlurDone).performClick();
        assertEquals(View.GONE, screen.blurPanel.getVisibility());
    }

    @Test
    public void savingTextPutsItOnThePhotoAndBackClosesTheDialog() {
        screen.findViewById(R.id.btnText).performClick();
        Dialog dialog = screen.textDialog;
        dialog.findViewById(R.id.imgSave).performClick();
        assertEquals("Add text first to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Only a key-up back event is sent; the dialog is expected to close on it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());

        screen.findViewById(R.id.btnText).performClick();
        dialog = screen.textDialog;
        dialog.findViewById(R.id.llAddText).performClick();
        ((EditText) dialog.findViewById(R.id.edtText)).setText("Hi");
        dialog.findViewById(R.id.imgBtnAddTextDone).performClick();
        // With text present, saving closes the dialog and adds the text as one new view on the
        // sticker layer, put straight into edit mode.
        dialog.findViewById(R.id.imgSave).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, screen.stickerLayer.getChildCount());
        assertSame(screen.stickerLayer.getChildAt(0), screen.currentEditView);
    }

    @Test
    public void saveWritesTheWorkspaceIntoTheCreationsFolderAndOpensShare() {
        pickSticker(0);
        // Saves through the options menu item, as the toolbar would.
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Lets the save's posted results run before the checks.
        Steps.idle(0);
        File saved = new File(AddTextAndStickerActivity.savedImagePath);
        assertEquals(new File(TypefaceUtils.imageFolderPath), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg") && saved.length() > 0);
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The written JPEG keeps the size of finalBitmap, the image the save produced.
        assertEquals(AddTextAndStickerActivity.finalBitmap.getWidth(), written.getWidth());
        assertEquals(AddTextAndStickerActivity.finalBitmap.getHeight(), written.getHeight());
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        String folder = TypefaceUtils.imageFolderPath;
        // createTempFile makes a plain file, so no creations folder can be made beneath it and the
        // write fails.
        TypefaceUtils.imageFolderPath = File.createTempFile("file", null).getPath() + "/creations";
        try {
            shadowOf(screen).clickMenuItem(R.id.action_save);
            Steps.idle(0);
        } finally {
            // Restored in finally, since the folder path is static and shared with every other
            // test.
            TypefaceUtils.imageFolderPath = folder;
        }
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // Any dialog shown while saving must be gone again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A capture of the given pixels in place of the workspace's drawing cache. */
    void captureShows(final Bitmap cache) throws Exception {
        // Replaces the private mainLayer field by reflection with a layer whose drawing cache is
        // the given bitmap, so trimDrawingCache works on known pixels.
        Field mainLayer = AddTextAndStickerActivity.class.getDeclaredField("mainLayer");
        mainLayer.setAccessible(true);
        mainLayer.set(screen, new FrameLayout(screen) {
            @Override
            public Bitmap getDrawingCache() {
                return cache;
            }
        });
    }

    @Test
    public void cropAndTrimKeepExactlyTheVisiblePixels() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A fully transparent bitmap has no visible bounds, so the crop gives null.
        assertNull(screen.cropToOpaqueBounds(bitmap));
        captureShows(bitmap);
        assertEquals(40, screen.trimDrawingCache().getWidth());  // nothing to trim: kept whole

        bitmap.setPixel(10, 5, 0x80FF0000);  // half transparent counts as visible
        // Visible pixels span x 10 to 29 and y 5 to 14, so the crop and the trim are both 20 by
        // 10, with (10, 5) at the crop's top-left and (29, 14) at the trim's bottom-right.
        bitmap.setPixel(29, 14, 0xFF00FF00);
        Bitmap crop = screen.cropToOpaqueBounds(bitmap);
        assertEquals(20, crop.getWidth());
        assertEquals(10, crop.getHeight());
        assertEquals(0x80FF0000, crop.getPixel(0, 0));
        Bitmap trimmed = screen.trimDrawingCache();
        assertEquals(20, trimmed.getWidth());
        assertEquals(10, trimmed.getHeight());
        assertEquals(0xFF00FF00, trimmed.getPixel(19, 9));

        Bitmap dot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A single visible pixel trims to a bitmap 1 pixel wide.
        dot.setPixel(7, 7, 0xFF0000FF);
        captureShows(dot);
        assertEquals(1, screen.trimDrawingCache().getWidth());
    }
}
