/*
 * Lets the user place stickers and text over the bitmap held in MainActivity.editedBitmap, then
 * save the result or move on to the share screen. onCreate builds the views, creates the sticker
 * list and wires the clicks, in that order. Each sticker is a StickerView added as a full-size
 * child of stickerLayer and tracked in stickerViews. setCurrentEdit keeps exactly one of them in
 * edit mode, and tapping the workspace or saving turns that mode off. Text is built in a
 * full-screen dialog whose views are rebound to fields each time it opens, and stickers are picked
 * from a grid dialog fed by the stickerIds list. trimDrawingCache, cropToOpaqueBounds and
 * captureView turn views into bitmaps, and captureView and trimDrawingCache store them in static
 * fields that persist across calls.
 */
package com.telvivel.artphotoeditorplus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telvivel.artphotoeditorplus.adapter.StickerAdapter;
import com.telvivel.artphotoeditorplus.sticker.StickerView;
import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that one onClick method serves the sticker button, the text
 * button and the workspace layer, all wired in setListeners.
 */
public class AddTextAndStickerActivity extends AppCompatActivity implements View.OnClickListener {

    // -------------------------------------------------------------------------
    // Overridden methods
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(final Bundle inBundle) {
        // The order matters: initViews fills the view fields that setListeners dereferences, and
        // initStickerViews must create stickerViews before any sticker can be added.
        super.onCreate(inBundle);
        setContentView(R.layout.activity_add_text_and_sticker);
        initViews();
        initStickerViews();
        setListeners();
    }

    /**
     * Returning true makes the inflated menu, including the save action, appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu inMenu) {
        this.getMenuInflater().inflate(
                R.menu.menu_add_text_sticker, inMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem inItem) {
        switch ( inItem.getItemId() ) {
            case R.id.action_save:
                // Turns off edit mode on the selected sticker before the save task starts, so the
                // sticker is not in edit mode when the layers are saved; nothing happens if no
                // sticker has been added yet.
                if ( this.currentEditView != null ) {
                    this.currentEditView.setInEdit(false);
                }
                // The task is handed this activity and runs asynchronously; a new task instance is
                // created on every save tap.
                new SaveImageTask(this).execute();
                break;
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                break;
        }
        // Returns true for every item, unknown ones included, so this activity always reports the
        // selection as handled.
        return true;
    }

    @Override
    public void onClick(final View inView) {
        switch ( inView.getId() ) {
            case R.id.btnSticker:
                this.showStickerDialog();
                break;
            case R.id.btnText:
                this.showTextDialog();
                break;
            // A tap on the bare workspace layer deselects the current sticker without clearing
            // currentEditView, so setCurrentEdit still has it to switch off later.
            case R.id.flMain:
                if ( this.currentEditView != null ) {
                    this.currentEditView.setInEdit(false);
                }
                break;
            default:
                // do nothing
                break;
        }
    }

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public static Bitmap resultBitmap;
    /**
     * Holds the full, uncropped capture of mainLayer made by trimDrawingCache; each call
     * overwrites it.
     */
    public static Bitmap capturedBitmap;
    /**
     * Scratch bitmap and canvas that captureView replaces on every call; the bitmap returned to a
     * caller is this same object, so a later capture swaps the field but leaves the caller's
     * earlier bitmap alone.
     */
    private static Bitmap measureBitmap;
    private static Canvas measureCanvas;
    public static String lastText;
    /**
     * The saved picture and the path it was written to, read by the share screen.
     */
    public static Bitmap finalBitmap;
    public static String savedImagePath;
    // Final Components
    final Context context = this;
    // Android Views
    private Toolbar toolbar;
    private ImageView previewImage;
    private Button stickerButton;
    private Button textButton;
    private TextView stickerLabel;
    private TextView textLabel;
    /**
     * stickerLayer is the parent of every StickerView; mainLayer is the tap target that deselects
     * stickers and is the view captured by trimDrawingCache.
     */
    FrameLayout stickerLayer;
    private FrameLayout mainLayer;
    private ImageView backButton;
    private ImageView saveButton;
    private ImageView doneButton;
    private ImageView addTextIcon;
    /**
     * These dialog fields are reassigned each time showTextDialog builds a new dialog, so they
     * always point at the views of the most recently opened text dialog.
     */
    Dialog textDialog;
    TextView previewText;
    RadioGroup textEffectGroup;
    TextView textDoneLabel;
    TextView blurDoneLabel;
    TextView patternDoneLabel;
    TextView fontStyleDoneLabel;
    RelativeLayout drawTextPanel;
    RelativeLayout fontPanel;
    RelativeLayout texturePanel;
    RelativeLayout sizePanel;
    RelativeLayout blurPanel;
    RelativeLayout inputPanel;
    LinearLayout addTextOptions;
    LinearLayout sizeOptions;
    LinearLayout colorOptions;
    LinearLayout patternOptions;
    LinearLayout styleOptions;
    LinearLayout blurOptions;
    SeekBar textSizeBar;
    GridView patternGrid;
    GridView fontGrid;
    EditText inputEditText;
    // Control vars 
    String currentText = "";
    /**
     * Colour passed to setShadowLayer by drawText; the field starts as opaque black.
     */
    private int shadowColor = Color.BLACK;
    /**
     * The shadow offsets and radius that drawText hands to setShadowLayer, and the text scale.
     * Start at zero; no method in this class assigns them.
     */
    float shadowDx = 0;
    float shadowDy = 0;
    float textScale = 0;
    float shadowRadius = 0;
    /**
     * Text size in sp set from the size bar: 30 plus the bar's progress.
     */
    int textSize;
    /**
     * Nineteen font file names kept exactly as written, including the upper-case .TTF extensions;
     * font13 and font15 are not in the list, so an index into this array is not the number in the
     * file name.
     */
    String[] fontPaths = {
            "font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf",
                    "font6.TTF", "font7.ttf", "font8.ttf", "font9.ttf",
                    "font10.TTF", "font11.ttf", "font12.ttf", "font14.TTF",
                    "font16.TTF", "font17.ttf", "font18.ttf", 
                    "font19.ttf", "font20.ttf", "font21.ttf"
    };
    /**
     * Parallel to patternThumbIds: both hold eleven entries, and index i of the thumbnail array
     * must show pattern i here, with index 0 standing for the plain choice. Adding to one array
     * without the other breaks that pairing.
     */
    int[] patternResIds = {R.drawable.plain, R.drawable.pattern_01,
            R.drawable.pattern_02, R.drawable.pattern_03, R.drawable.pattern_04,
            R.drawable.pattern_05, R.drawable.pattern_06, R.drawable.pattern_07,
            R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10
    };
    int[] patternThumbIds = {R.drawable.ic_panel_none,
            R.drawable.thumb_pattern_01, R.drawable.thumb_pattern_02,
            R.drawable.thumb_pattern_03, R.drawable.thumb_pattern_04,
            R.drawable.thumb_pattern_05, R.drawable.thumb_pattern_06,
            R.drawable.thumb_pattern_07, R.drawable.thumb_pattern_08,
            R.drawable.thumb_pattern_09, R.drawable.thumb_pattern_10
    };
    // Workspace objects
    ArrayList<StickerView> stickerViews;
    /**
     * The one sticker in edit mode; null until the first sticker is added.
     */
    StickerView currentEditView;
    /**
     * Rebuilt as a new list each time showStickerDialog runs, so ids appended in one dialog do not
     * carry over to the next.
     */
    ArrayList<Integer> stickerIds;
    StickerAdapter stickerAdapter;
    Typeface currentTypeface;
    int fontIndex = 0;
    int selectedStickerId;

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    /**
     * Captures the given view
     * @param inView The view
     * @return The captured bitmap
     */
    public static Bitmap captureView(final View inView) {
        // A view that has never been measured reports zero height, so it is measured first and
        // drawn at the origin with its measured size. A view already laid out is drawn at its
        // current size instead.
        if ( inView.getMeasuredHeight() <= 0) {
            inView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // For a view that reports measured size 0, this would be a zero-width or zero-height
            // bitmap, which Bitmap.createBitmap rejects with an exception.
            AddTextAndStickerActivity.measureBitmap = Bitmap.createBitmap(
                    inView.getMeasuredWidth(),
                    inView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            AddTextAndStickerActivity.measureCanvas = new Canvas(
                    AddTextAndStickerActivity.measureBitmap);
            inView.layout(0, 0, inView.getMeasuredWidth(),
                    inView.getMeasuredHeight());
            // Drawing into a Canvas backed by the new bitmap copies the view's pixels into it; the
            // view's on-screen drawing is untouched.
            inView.draw(AddTextAndStickerActivity.measureCanvas);
            return AddTextAndStickerActivity.measureBitmap;
        } else {
            // Uses the laid-out width and height, and re-applies the view's own bounds, so the
            // layout call does not move the view on screen.
            AddTextAndStickerActivity.measureBitmap = Bitmap.createBitmap(
                    inView.getWidth(),
                    inView.getHeight(), Bitmap.Config.ARGB_8888);
            AddTextAndStickerActivity.measureCanvas = new Canvas(
                    AddTextAndStickerActivity.measureBitmap);
            inView.layout(inView.getLeft(), inView.getTop(),
                    inView.getRight(), inView.getBottom());
            inView.draw(AddTextAndStickerActivity.measureCanvas);
            return AddTextAndStickerActivity.measureBitmap;
        }
    }

    /**
     * Adds the specified drawable sticker
     * @param inDrawableId The drawable ID
     */
    void addSticker(final int inDrawableId) {
        // Render the new sticker on top of the workspace
        StickerView sticker = new StickerView(this);
        // Stickers from drawable resources get a StickerEditHandler, while bitmap stickers get a
        // StickerEditCallback; otherwise the two add methods run the same steps.
        sticker.setImageResource(inDrawableId);
        sticker.setOperationListener(
                new StickerEditHandler(this, sticker));
        // Each sticker fills the whole layer, so it can be dragged anywhere over it; views added
        // later are drawn above earlier ones.
        this.stickerLayer.addView(sticker, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(sticker);
        this.setCurrentEdit(sticker);
    }

    /**
     * Applies a blur effect
     * @param inTextView The actual view
     * @param inBlurStyle The blur style
     */
    final void setBlur(
            final TextView inTextView, final BlurMaskFilter.Blur inBlurStyle) {
        // The blur radius scales with the text size: a 60 px text gets a 6 px blur, and a 20 px
        // text a 2 px blur.
        float radius = inTextView.getTextSize()/10f;
        BlurMaskFilter mask = new BlurMaskFilter(radius, inBlurStyle);
        // A software layer is required because BlurMaskFilter is ignored under
        // hardware-accelerated drawing; setting the filter on the view's own Paint makes it apply
        // to the text drawn by this TextView.
        inTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        inTextView.getPaint().setMaskFilter(mask);
    }

    /**
     * Sets the specified view to edit
     * @param inStickerView The view
     */
    private void setCurrentEdit(final StickerView inStickerView) {
        // Switches the previous sticker out of edit mode first, so no two stickers are ever in
        // edit mode at once; on the first sticker there is nothing to switch off.
        if ( null != this.currentEditView) {
            this.currentEditView.setInEdit(false);
        }
        this.currentEditView = inStickerView;
        inStickerView.setInEdit(true);
    }

    /**
     * Sets the text with the specified shadow offsets
     * @param inText The text
     * @param inRadius The radius
     * @param inXOffset The x-offset
     * @param inYOffset The y-offset
     */
    final void drawText(
            final String inText, final float inRadius, 
            final float inXOffset, final float inYOffset) {
        // Text and shadow are set together; the first argument of setShadowLayer is the blur
        // radius, and a radius of 0 removes the shadow.
        this.previewText.setText(inText);
        this.previewText.setShadowLayer(inRadius, inXOffset, inYOffset, 
                this.shadowColor);
    }

    /**
     * Adds the specified bitmap to the list of stickers
     * @param inBitmap The bitmap
     */
    final void addBitmapSticker(final Bitmap inBitmap) {
        // Same flow as addSticker, but the content is a ready-made bitmap, for example the cropped
        // capture of the text dialog.
        StickerView sticker = new StickerView(this);
        sticker.setBitmap(inBitmap);
        sticker.setOperationListener(
                new StickerEditCallback(
                        this, sticker));
        this.stickerLayer.addView(sticker, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(sticker);
        this.setCurrentEdit(sticker);
    }

    private void initViews() {
        // Must run after setContentView, since every lookup here reads the layout inflated in
        // onCreate.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Change the font of the Toolbar Title
        TypefaceUtils.applyTypeface(this.getApplicationContext(), 
                (TextView) this.findViewById(R.id.toolbar_title));
        // Set toolbar
        this.setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar on the line above; the
        // null title leaves room for the custom toolbar_title view.
        this.getSupportActionBar().setTitle(null); // To remove App name from toolbar

        this.previewImage = (ImageView) findViewById(R.id.imgEditStickerText);
        // Shows the bitmap left in MainActivity.editedBitmap; if that is null the preview is
        // simply empty.
        this.previewImage.setImageBitmap(MainActivity.editedBitmap);

        this.stickerButton = (Button) this.findViewById(R.id.btnSticker);
        this.textButton = (Button) this.findViewById(R.id.btnText);
        this.stickerLabel = (TextView) this.findViewById(R.id.tvSticker);
        TypefaceUtils.applyTypeface(this, this.stickerLabel);
        this.textLabel = (TextView) this.findViewById(R.id.tvText);
        TypefaceUtils.applyTypeface(this, this.textLabel);

        this.stickerLayer = (FrameLayout) this.findViewById(R.id.flSticker);
        this.mainLayer = (FrameLayout) this.findViewById(R.id.flMain);
    }

    public static void closeInput(final View inView) {
        // Hiding is posted 100 ms later instead of run at once, so it happens after the current
        // event has finished on the UI thread.
        inView.postDelayed(new HideKeyboardRunnable(inView), 100L);
    }

    private void initStickerViews() {
        // Starts empty; only addSticker and addBitmapSticker append to it.
        this.stickerViews = new ArrayList<StickerView>();
    }

    private void setListeners() {
        // All three views share this activity's onClick, which tells them apart by id.
        this.stickerButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.mainLayer.setOnClickListener(this);
    }

    /**
     * Captures the main layer and trims it to its non-transparent area
     * @return The trimmed bitmap
     */
    @SuppressLint("NewApi")
    final Bitmap trimDrawingCache() {
        // The drawing cache is on only long enough to copy it: createBitmap makes a separate
        // bitmap, so disabling the cache afterwards does not affect img.
        this.mainLayer.setDrawingCacheEnabled(true);
        Bitmap img = Bitmap.createBitmap(this.mainLayer.getDrawingCache());
        // Bitmap.setConfig exists only from API 19, hence the version check and the NewApi
        // suppression on the method.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            img.setConfig(Bitmap.Config.ARGB_8888);
        }
        this.mainLayer.setDrawingCacheEnabled(false);
        AddTextAndStickerActivity.capturedBitmap = img;
        int imgHeight = img.getHeight();
        int imgWidth  = img.getWidth();
        // Start values are the full width and height, so any content pixel found lowers them to a
        // smaller margin.
        int smallX = imgWidth; 
        int largeX = imgWidth;
        int smallY = imgHeight;
        int largeY = imgHeight;
        // Find the margins around the non-transparent pixels
        for ( int i = 0; i < imgWidth; i++ ) {
            for ( int j = 0; j < imgHeight; j++ ) {
                // Any ARGB value other than 0 counts as content, so only pixels that are fully
                // zero are treated as empty margin.
                if ( 0 != img.getPixel(i, j) ) {
                    if ( i < smallX ) {
                        smallX = i;
                    }
                    // largeX and largeY hold the margins right of and below the content pixels,
                    // with the smallest found kept, rather than coordinates.
                    if ( imgWidth - 1 - i < largeX ) {
                        largeX = imgWidth - 1 - i;
                    }
                    if ( j < smallY ) {
                        smallY = j;
                    }
                    if ( imgHeight - 1 - j < largeY ) {
                        largeY = imgHeight - 1 - j;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + smallX + " right:" + largeX +
                " top:" + smallY + " bottom:" + largeY);
        // A capture with no content pixel at all has nothing to trim
        if ( smallX == imgWidth ) {
            return img;
        }
        // Obtain the cropped drawing cache for the view container
        return Bitmap.createBitmap(img, smallX, smallY,
                imgWidth - smallX - largeX, imgHeight - smallY - largeY);
    }

    /**
     * Captures the workspace as the picture to save and keeps it for the share screen
     * @return The trimmed capture
     */
    final Bitmap getFinalBitmap() {
        AddTextAndStickerActivity.finalBitmap = this.trimDrawingCache();
        return AddTextAndStickerActivity.finalBitmap;
    }

    /**
     * Shows the share image screen
     */
    final void openShareScreen() {
        // Opens ShareImageActivity with CLEAR_TOP and CLEAR_TASK set; finish() then removes this
        // screen, so pressing back on the share screen does not return here.
        Intent share = new Intent(this, ShareImageActivity.class);
        // Clear all previous activity
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(share);
        this.finish();
    }

    /**
     * This and the other add methods below only append to stickerIds and never clear it, so
     * calling two of them in a row puts both sets in the list, in call order. The order of the add
     * calls is the order shown in the grid.
     */
    final void addAStickerIds() {
        this.stickerIds.add(R.drawable.a4);
        this.stickerIds.add(R.drawable.a2);
        this.stickerIds.add(R.drawable.a3);
        this.stickerIds.add(R.drawable.a6);
        this.stickerIds.add(R.drawable.a9);

        this.stickerIds.add(R.drawable.a7);
        this.stickerIds.add(R.drawable.a1);
        this.stickerIds.add(R.drawable.a10);
        this.stickerIds.add(R.drawable.a16);
        this.stickerIds.add(R.drawable.a8);

        this.stickerIds.add(R.drawable.a14);
        this.stickerIds.add(R.drawable.a15);
        this.stickerIds.add(R.drawable.a12);
        this.stickerIds.add(R.drawable.a21);
        this.stickerIds.add(R.drawable.a18);

        this.stickerIds.add(R.drawable.a19);
        this.stickerIds.add(R.drawable.a20);
        this.stickerIds.add(R.drawable.a26);
        this.stickerIds.add(R.drawable.a22);
        this.stickerIds.add(R.drawable.a24);

        this.stickerIds.add(R.drawable.a17);
        this.stickerIds.add(R.drawable.a28);
        this.stickerIds.add(R.drawable.a25);
        this.stickerIds.add(R.drawable.a29);
        this.stickerIds.add(R.drawable.a30);

        this.stickerIds.add(R.drawable.a32);
        this.stickerIds.add(R.drawable.a34);
        this.stickerIds.add(R.drawable.a35);
        this.stickerIds.add(R.drawable.a36);
    }

    /**
     * Appends twenty-five ids, in the listed order, which is not numeric order.
     */
    final void addMonsterStickerIds(){
        this.stickerIds.add(R.drawable.monster_02);
        this.stickerIds.add(R.drawable.monster_07);
        this.stickerIds.add(R.drawable.monster_01);
        this.stickerIds.add(R.drawable.monster_04);
        this.stickerIds.add(R.drawable.monster_05);

        this.stickerIds.add(R.drawable.monster_03);
        this.stickerIds.add(R.drawable.monster_11);
        this.stickerIds.add(R.drawable.monster_08);
        this.stickerIds.add(R.drawable.monster_06);
        this.stickerIds.add(R.drawable.monster_10);

        this.stickerIds.add(R.drawable.monster_14);
        this.stickerIds.add(R.drawable.monster_12);
        this.stickerIds.add(R.drawable.monster_13);
        this.stickerIds.add(R.drawable.monster_18);
        this.stickerIds.add(R.drawable.monster_15);

        this.stickerIds.add(R.drawable.monster_09);
        this.stickerIds.add(R.drawable.monster_17);
        this.stickerIds.add(R.drawable.monster_16);
        this.stickerIds.add(R.drawable.monster_19);
        this.stickerIds.add(R.drawable.monster_25);

        this.stickerIds.add(R.drawable.monster_20);
        this.stickerIds.add(R.drawable.monster_22);
        this.stickerIds.add(R.drawable.monster_23);
        this.stickerIds.add(R.drawable.monster_24);
        this.stickerIds.add(R.drawable.monster_21);
    }

    /**
     * Appends forty-one ids: first the l-series, then the cm_sticker series.
     */
    final void addCmStickerIds() {
        this.stickerIds.add(R.drawable.l15);
        this.stickerIds.add(R.drawable.l8);
        this.stickerIds.add(R.drawable.l9);
        this.stickerIds.add(R.drawable.l10);
        this.stickerIds.add(R.drawable.l7);

        this.stickerIds.add(R.drawable.l12);
        this.stickerIds.add(R.drawable.l13);
        this.stickerIds.add(R.drawable.l11);
        this.stickerIds.add(R.drawable.l17);
        this.stickerIds.add(R.drawable.l16);

        this.stickerIds.add(R.drawable.l14);
        this.stickerIds.add(R.drawable.l21);
        this.stickerIds.add(R.drawable.l19);
        this.stickerIds.add(R.drawable.l18);
        this.stickerIds.add(R.drawable.l20);

        this.stickerIds.add(R.drawable.l22);
        this.stickerIds.add(R.drawable.l26);
        this.stickerIds.add(R.drawable.l23);
        this.stickerIds.add(R.drawable.l24);
        this.stickerIds.add(R.drawable.l28);

        this.stickerIds.add(R.drawable.l25);
        this.stickerIds.add(R.drawable.l27);
        this.stickerIds.add(R.drawable.l35);
        this.stickerIds.add(R.drawable.l40);
        this.stickerIds.add(R.drawable.l37);

        this.stickerIds.add(R.drawable.l36);
        this.stickerIds.add(R.drawable.l38);
        this.stickerIds.add(R.drawable.l39);
        this.stickerIds.add(R.drawable.l42);
        this.stickerIds.add(R.drawable.cm_sticker_11);

        this.stickerIds.add(R.drawable.cm_sticker_15);
        this.stickerIds.add(R.drawable.cm_sticker_12);
        this.stickerIds.add(R.drawable.cm_sticker_13);
        this.stickerIds.add(R.drawable.cm_sticker_10);
        this.stickerIds.add(R.drawable.cm_sticker_14);

        this.stickerIds.add(R.drawable.cm_sticker_16);
        this.stickerIds.add(R.drawable.cm_sticker_17);
        this.stickerIds.add(R.drawable.cm_sticker_21);
        this.stickerIds.add(R.drawable.cm_sticker_19);
        this.stickerIds.add(R.drawable.cm_sticker_20);

        this.stickerIds.add(R.drawable.cm_sticker_18);
    }

    /**
     * Appends twenty-two ids, in the listed order.
     */
    final void addWeddingStickerIds() {
        this.stickerIds.add(R.drawable.wedding06);
        this.stickerIds.add(R.drawable.wedding02);
        this.stickerIds.add(R.drawable.wedding03);
        this.stickerIds.add(R.drawable.wedding01);
        this.stickerIds.add(R.drawable.wedding05);

        this.stickerIds.add(R.drawable.wedding12);
        this.stickerIds.add(R.drawable.wedding04);
        this.stickerIds.add(R.drawable.wedding08);
        this.stickerIds.add(R.drawable.wedding09);
        this.stickerIds.add(R.drawable.wedding10);

        this.stickerIds.add(R.drawable.wedding11);
        this.stickerIds.add(R.drawable.wedding16);
        this.stickerIds.add(R.drawable.wedding13);
        this.stickerIds.add(R.drawable.wedding14);
        this.stickerIds.add(R.drawable.wedding07);

        this.stickerIds.add(R.drawable.wedding19);
        this.stickerIds.add(R.drawable.wedding17);
        this.stickerIds.add(R.drawable.wedding18);
        this.stickerIds.add(R.drawable.wedding22);
        this.stickerIds.add(R.drawable.wedding20);

        this.stickerIds.add(R.drawable.wedding21);

        this.stickerIds.add(R.drawable.wedding15);
    }

    /**
     * Appends twenty ids, in the listed order.
     */
    final void addSStickerIds() {
        this.stickerIds.add(R.drawable.s3);
        this.stickerIds.add(R.drawable.s2);
        this.stickerIds.add(R.drawable.s8);
        this.stickerIds.add(R.drawable.s1);
        this.stickerIds.add(R.drawable.s5);

        this.stickerIds.add(R.drawable.s6);
        this.stickerIds.add(R.drawable.s4);
        this.stickerIds.add(R.drawable.s7);
        this.stickerIds.add(R.drawable.s9);
        this.stickerIds.add(R.drawable.s13);

        this.stickerIds.add(R.drawable.s10);
        this.stickerIds.add(R.drawable.s12);
        this.stickerIds.add(R.drawable.s16);
        this.stickerIds.add(R.drawable.s14);
        this.stickerIds.add(R.drawable.s11);

        this.stickerIds.add(R.drawable.s20);
        this.stickerIds.add(R.drawable.s17);
        this.stickerIds.add(R.drawable.s15);
        this.stickerIds.add(R.drawable.s18);
        this.stickerIds.add(R.drawable.s19);
    }

    /**
     * Appends seventeen ids, in the listed order.
     */
    final void addBStickerIds() {
        this.stickerIds.add(R.drawable.b3);
        this.stickerIds.add(R.drawable.b2);
        this.stickerIds.add(R.drawable.b7);
        this.stickerIds.add(R.drawable.b1);
        this.stickerIds.add(R.drawable.b6);

        this.stickerIds.add(R.drawable.b8);
        this.stickerIds.add(R.drawable.b16);
        this.stickerIds.add(R.drawable.b9);
        this.stickerIds.add(R.drawable.b10);
        this.stickerIds.add(R.drawable.b12);

        this.stickerIds.add(R.drawable.b4);
        this.stickerIds.add(R.drawable.b15);
        this.stickerIds.add(R.drawable.b20);
        this.stickerIds.add(R.drawable.b17);
        this.stickerIds.add(R.drawable.b14);

        this.stickerIds.add(R.drawable.b19);
        this.stickerIds.add(R.drawable.b18);
    }

    /**
     * Crops the bitmap to the bounds of its non-transparent pixels
     * @param inBitmap The bitmap
     * @return The cropped bitmap, or null if the bitmap is fully transparent
     */
    Bitmap cropToOpaqueBounds(final Bitmap inBitmap) {    
        // Minimums start past the far edges and maximums at -1, so they only cross once a visible
        // pixel is found.
        int smallX=inBitmap.getWidth();
        int largeX=-1;
        int smallY=inBitmap.getHeight();
        int largeY=-1;
        for ( int y = 0; y < inBitmap.getHeight(); ++y) {
            for ( int x = 0; x < inBitmap.getWidth(); ++x) {
                // Reads the alpha byte: for 0x80FF0000 the shift gives 0xFFFFFF80 because of sign
                // extension, and the mask leaves 0x80 = 128, which counts as visible. Fully
                // transparent pixels give 0 and are skipped.
                if (((inBitmap.getPixel(x, y)>>24) & 0xff)>0) {
                    if ( x < smallX ) {
                        smallX = x;
                    }
                    if ( x > largeX ) {
                        largeX = x;
                    }
                    if ( y < smallY ) {
                        smallY = y;
                    } 
                    if ( y > largeY ) {
                        largeY = y;
                    }
                }
            }
        }
        // If the entire bitmap is transparent forget about it.
        if ((largeX < smallX) || (largeY < smallY)) {
            return null;
        }
        // Bounds are inclusive, hence the +1: visible pixels at x 10 to 29 and y 5 to 14 give a 20
        // by 10 crop starting at (10, 5).
        return Bitmap.createBitmap(
                inBitmap, smallX, smallY, largeX-smallX + 1,
                largeY-smallY + 1);
    }

    /**
     * Shows the text dialog
     */
    protected void showTextDialog() {
        // A new dialog is built on every call, using the app theme and no title, with a
        // transparent window background.
        this.textDialog = new Dialog(this, R.style.AppTheme);
        this.textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.textDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // The pan mode shifts the window up when the keyboard opens, instead of resizing it.
        this.textDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.textDialog.setContentView(R.layout.dialog_text);

        // Change the font of the title
        TypefaceUtils.applyTypeface(this, (TextView)
                this.textDialog.findViewById(R.id.tvNavText));

        // Store views of the dialog
        this.previewText = (TextView) this.textDialog.findViewById(R.id.tvMainText);
        this.textEffectGroup = (RadioGroup) this.textDialog.findViewById(R.id.rg);
        // The radio group is set to rbNone before its change listener is attached further down, so
        // this initial selection fires no callback.
        this.textEffectGroup.check(R.id.rbNone);

        this.addTextIcon = (ImageView) this.textDialog.findViewById(R.id.imgAddText);
        this.addTextIcon.setImageResource(R.drawable.btn_add_text);

        this.textDoneLabel = (TextView) this.textDialog.findViewById(R.id.tvBtnTextDone);
        this.blurDoneLabel = (TextView) this.textDialog.findViewById(R.id.tvBtnBlurDone);
        this.patternDoneLabel = (TextView) this.textDialog.findViewById(R.id.tvBtnPatternDone);
        this.fontStyleDoneLabel = (TextView) this.textDialog.findViewById(R.id.tvBtnFontStyleDone);
        this.doneButton = (ImageView) this.textDialog.findViewById(R.id.imgBtnAddTextDone);

        this.drawTextPanel = (RelativeLayout) this.textDialog.findViewById(R.id.rlAllDrawText);
        this.sizePanel = (RelativeLayout) this.textDialog.findViewById(R.id.rlTextSize);
        this.blurPanel = (RelativeLayout) this.textDialog.findViewById(R.id.rlTextBlur);
        this.texturePanel = (RelativeLayout) this.textDialog.findViewById(R.id.rlTextPattern);
        this.fontPanel = (RelativeLayout) this.textDialog.findViewById(R.id.rlTextStyle);
        this.inputPanel = (RelativeLayout) this.textDialog.findViewById(R.id.rlAddText);

        this.addTextOptions = (LinearLayout) this.textDialog.findViewById(R.id.llAddText);
        this.sizeOptions = (LinearLayout) this.textDialog.findViewById(R.id.llTextSize);
        this.colorOptions = (LinearLayout) this.textDialog.findViewById(R.id.llTextColor);
        this.patternOptions = (LinearLayout) this.textDialog.findViewById(R.id.llTextPattern);
        this.styleOptions = (LinearLayout) this.textDialog.findViewById(R.id.llTextStyle);
        this.blurOptions = (LinearLayout) this.textDialog.findViewById(R.id.llTextBlur);

        this.backButton = (ImageView) this.textDialog.findViewById(R.id.imgBack);
        this.saveButton = (ImageView) this.textDialog.findViewById(R.id.imgSave);
        this.textSizeBar = (SeekBar) this.textDialog.findViewById(R.id.skbTextSize);
        this.patternGrid = (GridView) this.textDialog.findViewById(R.id.gvTextPattern);
        this.fontGrid = (GridView) this.textDialog.findViewById(R.id.gvFontstyle);
        this.inputEditText = (EditText) this.textDialog.findViewById(R.id.edtText);

        // -------------------------- SET LISTENERS -----------------------------
        // Back button
        this.backButton.setOnClickListener(
                new DismissDialogClickListener(this));
        // Add text option
        this.addTextOptions.setOnClickListener(
                new PanelToggleClickListener(this));
        // Gestures on the text view
        GestureDetector gestureDetector = new GestureDetector(
                new DoubleTapIgnoreListener(this));
        // Attach touch event
        this.previewText.setOnTouchListener(
                new GestureTouchListener(this, gestureDetector));
        // Finalize panel
        this.textDoneLabel.setOnClickListener(
                new TextDoneClickListener(this));
        this.patternDoneLabel.setOnClickListener(
                new PatternDoneClickListener(this));
        this.fontStyleDoneLabel.setOnClickListener(
                new FontStyleDoneClickListener(this));
        this.fontStyleDoneLabel.setOnClickListener(
                new FontStyleDoneSecondClickListener(this));
        this.blurDoneLabel.setOnClickListener(
                new AddTextHideListener(this));
        this.doneButton.setOnClickListener(
                new ApplyTextClickListener(this));
        // Color option
        this.colorOptions.setOnClickListener(
                new ColorPickerClickListener(this));
        // Font style option
        this.styleOptions.setOnClickListener(
                new FontPanelToggleListener(this));
        // Pattern option
        this.patternOptions.setOnClickListener(
                new TexturePanelToggleListener(this));
        // Text size
        this.sizeOptions.setOnClickListener(
                new OptionPanelToggleListener(this));
        // Blur option
        this.blurOptions.setOnClickListener(
                new AlignPanelToggleListener(this));
        // Set the listener for checked events on texts
        this.textEffectGroup.setOnCheckedChangeListener(
                new BlurCheckedChangeListener(this));
        // TextSize Bar
        this.textSizeBar.setProgress(10);
        this.textSizeBar.setOnSeekBarChangeListener(
                new TextSizeSeekBarListener(this));
        // Caches for saving
        this.previewText.setDrawingCacheEnabled(true);

        this.saveButton.setOnClickListener(
                new SaveTextClickListener(this));

        // The key listener is attached after show(), and takes effect for keys pressed from then
        // on.
        this.textDialog.show();
        this.textDialog.setOnKeyListener(
                new BackKeyDismissListener(this));
    }

    public void showStickerDialog() {
        // A fresh plain dialog each time; a tap outside it closes it.
        final Dialog stickerDialog = new Dialog(this);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.dialog_sticker);
        stickerDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));
        stickerDialog.setCanceledOnTouchOutside(true);

        // get the six category image view icon
        ImageView clipartView = (ImageView) stickerDialog.findViewById(
                R.id.imgC1);
        ImageView egoView = (ImageView) stickerDialog.findViewById(R.id.imgC2);
        ImageView meowView = (ImageView) stickerDialog.findViewById(R.id.imgC3);
        ImageView doraView = (ImageView) stickerDialog.findViewById(R.id.imgC4);
        ImageView coupleView = (ImageView) stickerDialog.findViewById(R.id.imgC5);
        ImageView everyView = (ImageView) stickerDialog.findViewById(R.id.imgC6);

        // Initialize new sticker id list
        this.stickerIds = new ArrayList<Integer>();
        GridView stickerList = (GridView) stickerDialog.findViewById(
                R.id.gvStickerList);
        addAStickerIds();

        // The adapter gets this same list object that stickerIds now refers to.
        stickerAdapter = new StickerAdapter(this.getApplicationContext(), 
                this.stickerIds);
        stickerList.setAdapter(stickerAdapter);

        // Set Category Button Clicks
        clipartView.setOnClickListener(new ClipartCategoryClickListener(this, 
                stickerList));

        egoView.setOnClickListener(new FrameCategoryClickListener(this, 
                stickerList));

        meowView.setOnClickListener(new BorderCategoryClickListener(this, 
                stickerList));

        doraView.setOnClickListener(new EmojiCategoryClickListener(this, 
                stickerList));

        coupleView.setOnClickListener(new ShapeCategoryClickListener(this, 
                stickerList));

        everyView.setOnClickListener(new StickerCategoryClickListener(this, 
                stickerList));

        // Adding click listener to the sticker grid
        stickerList.setOnItemClickListener(new StickerPickDialogListener(this, 
                stickerDialog));

        stickerDialog.show();
    }

}
