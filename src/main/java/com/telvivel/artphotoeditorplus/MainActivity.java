/*
 * Hosts the photo editing screen, which shows the picked image over a horizontal bottom list that
 * switches between an effect list and an adjustment list. Tapping the adjustment icon toggles
 * panelState and slides the list down, and onAnimationEnd then swaps the adapter and slides it
 * back up. In the adjustment list, each item opens one of five seek bars, and releasing a bar
 * re-renders a fresh copy of workingBitmap through that bar's filter into adjustedBitmap. Effect
 * items either show the cached sketch or run ImageEffectTask. Static editedBitmap decides whether
 * leaving needs a confirmation and whether the next action may proceed.
 */
package com.telvivel.artphotoeditorplus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvivel.artphotoeditorplus.adapter.AdjustmentAdapter;
import com.telvivel.artphotoeditorplus.adapter.EffectAdapter;
import com.telvivel.artphotoeditorplus.utilities.HorizontalListView;
import com.telvivel.artphotoeditorplus.utilities.SharedImageHolder;
import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;

import filters.BlurFilter;
import filters.Effects;

public class MainActivity  extends AppCompatActivity implements View.OnClickListener,
        Animation.AnimationListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Seek bar queued to slide up once the bar that is open now has finished sliding down; null
     * means nothing is queued, so the closing bar just hides.
     */
    SeekBar activeSeekBar;
    /**
     * Static, so one value is shared by every instance of the activity. Back, home and next treat
     * non-null as "there are changes"; among the shown methods, only onActivityResult assigns it.
     */
    public static Bitmap editedBitmap;
    /** A second copy of the latest effect result, kept by ImageEffectTask. */
    public static Bitmap lastEditedBitmap;

    RelativeLayout imageLayout;

    Animation slideUpAnimation, slideDownAnimation;
    /**
     * workingBitmap is the base that every slider adjustment starts from, adjustedBitmap holds the
     * latest slider result, and pencilBitmap and crossBitmap are overlays scaled to the picked
     * image's size in loadImages.
     */
    Bitmap pencilBitmap, crossBitmap, sketchBitmap, adjustedBitmap,
            sourceBitmap, workingBitmap, originalBitmap, effectBitmap;
    /**
     * 0 asks for the effect list and 1 for the adjustment list; onAnimationEnd reads it when the
     * list's slide-down finishes to decide which adapter to install.
     */
    int panelState;
    EffectAdapter effectAdapter;
    AdjustmentAdapter adjustmentAdapter;

    ImageView mainImageView;
    SeekBar sbSaturation, sbHue, sbLightening, sbContrast, sbSharpness;

    HorizontalListView bottomList;
    ProgressDialog progressDialog;

    Context context;

    private int pendingRequestCode;

    private Toolbar toolbar;


    /**
     * Adds a flat offset to R, G and B through a colour matrix and draws into a new ARGB_8888
     * bitmap, leaving bmp untouched. Progress 50 is neutral: progress 70 gives brightness 20, so a
     * pixel (100,100,100) becomes (120,120,120), while progress 0 gives −50.
     */
    public static Bitmap applyLightening(Bitmap bmp, int brightness) {
        Bitmap bit = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        brightness = brightness - 50;
        ColorMatrix cmMatrix = new ColorMatrix(new float[] { 1, 0, 0, 0,
                brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0,
                0, 0, 1, 0 });
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cmMatrix));
        Canvas canvas = new Canvas(bit);
        canvas.drawBitmap(bmp, 0, 0, paint);
        return bit;
    }

    /**
     * Recentres the 0–360 hue bar so that progress 180 passes degree 0. The filter is set on the
     * ImageView itself, so the image's pixels are not changed.
     */
    private void applyHueFilter(int degree) {
        degree = degree - 180;
        ColorFilter filter = HueFilterUtils.createHueFilter(degree);
        mainImageView.setColorFilter(filter);
    }

    /**
     * Multiplies R, G and B by one scale with no offset, so values are stretched away from 0
     * rather than from mid-grey. With progress 50 the scale is 1.0, with 100 it is 178/128 ≈ 1.39
     * and with 0 it is 78/128 ≈ 0.61; alpha is kept.
     */
    public static Bitmap applyContrast(Bitmap bmp, int contrast) {

        Bitmap bit = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        contrast = contrast - 50;
        float scale = (128 + contrast) / 128.0f;
        ColorMatrix cmMatrix = new ColorMatrix(new float[] { scale, 0, 0, 0, 0,
                0, scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, 1, 0 });
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cmMatrix));
        Canvas canvas = new Canvas(bit);
        canvas.drawBitmap(bmp, 0, 0, paint);
        return bit;
    }

    private void openTextAndSticker() {
        Intent nextIntent = new Intent(MainActivity.this,
                AddTextAndStickerActivity.class);
        startActivity(nextIntent);
    }

    /**
     * Must run after bindViews, because loadImages writes to mainImageView. Both animations report
     * to this activity, so every slide of any view ends in onAnimationEnd.
     */
    private void initAnimations() {
        context = this;

        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);

        slideDownAnimation.setAnimationListener(this);
        slideUpAnimation.setAnimationListener(this);

        loadImages();

        // The dialog is not cancelable, so back cannot dismiss it once it is shown for a sketch
        // request.
        progressDialog = new ProgressDialog(this, R.style.AppAlertDialog);
        progressDialog.setTitle("Applying Effect");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        loadCustomTypeface();
    }

    /**
     * Only the adjustment icon is wired to onClick. The effect adapter is set after the adjustment
     * adapter, so the screen opens on the effect list.
     */
    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TypefaceUtils.applyTypeface(getApplicationContext(),
                (TextView) findViewById(R.id.toolbar_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        findViewById(R.id.ivAdjustmentForMainXml).setOnClickListener(this);

        imageLayout = (RelativeLayout) findViewById(R.id.rlImageLayoutForMainXml);

        mainImageView = (ImageView) findViewById(R.id.ivMainForMainXml);

        sbLightening = (SeekBar) findViewById(R.id.sbLighteningForMainXml);
        sbSaturation = (SeekBar) findViewById(R.id.sbSaturationForMainXml);
        sbHue = (SeekBar) findViewById(R.id.sbHueForMainXml);
        sbContrast = (SeekBar) findViewById(R.id.sbContrastForMainXml);
        sbSharpness = (SeekBar) findViewById(R.id.sbSharpnessForMainXml);

        bottomList = (HorizontalListView) findViewById(R.id.bottomHrz);
        bottomList.setDividerWidth(10);
        adjustmentAdapter = new AdjustmentAdapter(this);

        bottomList.setAdapter(adjustmentAdapter);
        effectAdapter = new EffectAdapter(this);

        bottomList.setAdapter(effectAdapter);
        bottomList.setOnItemClickListener(this);
    }

    private void attachSeekBarListeners() {

        sbLightening.setOnSeekBarChangeListener(this);
        sbSaturation.setOnSeekBarChangeListener(this);
        sbHue.setOnSeekBarChangeListener(this);
        sbContrast.setOnSeekBarChangeListener(this);
        sbSharpness.setOnSeekBarChangeListener(this);
    }

    /**
     * Takes the image from ImportPic.pickedBitmap and keeps two mutable ARGB_8888 copies: the
     * backup and the working base for adjustments. Both overlays are stretched to exactly the
     * picked image's width and height, so later per-pixel work can pair them with it one to one.
     */
    private void loadImages() {

        originalBitmap = ImportPic.pickedBitmap;
        mainImageView.setImageBitmap(ImportPic.pickedBitmap);
        sourceBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // loaderTask is a field initialiser, so it already exists when onCreate reaches here. It
        // runs on its own thread, concurrently with the rest of this method.
        new Thread(loaderTask).start();
        pencilBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.pencil_6);
        crossBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.cross);

        // For a landscape image the pencil texture is turned 90° before stretching. For example,
        // an 800×600 picture gets the rotated pencil scaled to 800×600, while a portrait picture
        // gets it scaled without rotation.
        if (ImportPic.pickedBitmap.getHeight() < ImportPic.pickedBitmap.getWidth()) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            pencilBitmap = Bitmap.createBitmap(pencilBitmap, 0, 0,
                    pencilBitmap.getWidth(), pencilBitmap.getHeight(), matrix,
                    false);
            pencilBitmap = Bitmap.createScaledBitmap(pencilBitmap,
                    ImportPic.pickedBitmap.getWidth(),
                    ImportPic.pickedBitmap.getHeight(), false);
            crossBitmap = Bitmap.createScaledBitmap(crossBitmap,
                    ImportPic.pickedBitmap.getWidth(),
                    ImportPic.pickedBitmap.getHeight(), false);
        } else {
            pencilBitmap = Bitmap.createScaledBitmap(pencilBitmap,
                    ImportPic.pickedBitmap.getWidth(),
                    ImportPic.pickedBitmap.getHeight(), false);

            crossBitmap = Bitmap.createScaledBitmap(crossBitmap,
                    ImportPic.pickedBitmap.getWidth(),
                    ImportPic.pickedBitmap.getHeight(), false);
        }
    }

    Runnable loaderTask = new ImageEffectRunnable(this);

    /**
     * OK and cancel are handled by ExitDialogListener and CancelDialogListener, each given this
     * activity.
     */
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppAlertDialog);
        builder.setTitle(R.string.exit);

        builder.setMessage( getString(R.string.dialog_exit_without_save));
        builder.setPositiveButton(R.string.ok,
                new ExitDialogListener(this));
        builder.setNegativeButton(R.string.cancel,
                new CancelDialogListener(this));
        builder.show();
    }

    void loadCustomTypeface() {
        Typeface.createFromAsset(getAssets(), "fonts/segoePrint.ttf");
    }

    /**
     * Reads the pixels into two separate arrays, so the blur step cannot alter the original values
     * that applySharpening combines with the blurred result. The seek position is handed to
     * BlurFilter.applyBlur unchanged, and the output is a new bitmap of the same size.
     */
    Bitmap applySharpness(Bitmap bmp, int seekPosition) {
        int[] pix = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pix, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
                bmp.getHeight());

        int[] originalPixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(originalPixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
                bmp.getHeight());

        int[] blurred = BlurFilter.applyBlur(pix, seekPosition, bmp.getWidth(), bmp.getHeight());
        int[] sharpened = Effects.applySharpening(blurred, originalPixels);

        Bitmap btm = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        btm.setPixels(sharpened, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
                bmp.getHeight());

        return btm;
    }

    /**
     * Progress maps to a saturation factor of level/50: 50 gives 1 (no change), 0 gives 0
     * (greyscale) and 100 gives 2 (doubled). The result is drawn into a new bitmap, so src stays
     * as it was.
     */
    Bitmap applySaturation(Bitmap src, int level) {
        synchronized (src) {
            ColorMatrix colorMatrix = new ColorMatrix();
            Paint paint = new Paint();
            Bitmap resultBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            float mSat = level / 50.f;
            colorMatrix.setSaturation(mSat);
            Canvas canvas = new Canvas(resultBitmap);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            canvas.drawBitmap(src, 0, 0, paint);
            return resultBitmap;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled. editedBitmap and workingBitmap then point
        // to the same new copy of SharedImageHolder.bitmap, so the next slider adjustment starts
        // from the returned image.
        if (resultCode == RESULT_OK
                && requestCode == 1) {

            mainImageView.setImageBitmap(
                    workingBitmap = (editedBitmap = SharedImageHolder.bitmap.copy(Bitmap.Config.ARGB_8888, true)));
        }
    }

    /**
     * slideDownAnimation is shared by the seek bars and the bottom list, so the handler cannot
     * tell which view finished. It decides from the adapter type, seek bar visibility,
     * activeSeekBar and panelState.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation == slideDownAnimation) {
            if (bottomList.getAdapter().getClass() == AdjustmentAdapter.class) {

                SeekBar sb;
                // The first visible bar in this order is the one just slid down. It is hidden
                // here, because the slide animation alone does not change its visibility.
                if ((sb = sbHue).getVisibility() == View.VISIBLE
                        || (sb = sbSharpness).getVisibility() == View.VISIBLE
                        || (sb = sbSaturation).getVisibility() == View.VISIBLE
                        || (sb = sbLightening).getVisibility() == View.VISIBLE
                        || (sb = sbContrast).getVisibility() == View.VISIBLE
                        ) {
                    sb.setVisibility(View.INVISIBLE);

                    // Show the seek bar that was requested while another one was open
                    if (activeSeekBar != null) {
                        // A queued bar is reset before it appears: hue to 180, sharpness to 0, and
                        // saturation, lightening and contrast to 50. These are the neutral points
                        // of the filters in this class.
                        if (activeSeekBar.equals(sbHue)) {
                            if (activeSeekBar != sbSharpness) {
                                activeSeekBar.setProgress(180);
                            }
                        }
                        else if (activeSeekBar.equals(sbSharpness)) {
                            activeSeekBar.setProgress(0);
                        }
                        else if (activeSeekBar.equals(sbSaturation)) {
                            if (activeSeekBar != sbSharpness) {
                                activeSeekBar.setProgress(50);
                            }
                        }
                        else if (activeSeekBar.equals(sbLightening)) {
                            if (activeSeekBar != sbSharpness) {
                                activeSeekBar.setProgress(50);
                            }
                        }
                        else {
                            if (activeSeekBar != sbSharpness) {
                                activeSeekBar.setProgress(50);
                            }
                        }
                        activeSeekBar.setVisibility(View.VISIBLE);
                        activeSeekBar.startAnimation(slideUpAnimation);
                    }

                }
            }
            else if (bottomList.getAdapter().getClass() == EffectAdapter.class && panelState == 1) {
                bottomList.setAdapter(new AdjustmentAdapter(this));
                bottomList.startAnimation(slideUpAnimation);
            }

            // This runs after the branch above, not instead of it: it covers a close requested by
            // onClick or back (panelState 0) while the adjustment list is shown, and swaps back to
            // the effect list.
            if (bottomList.getAdapter().getClass() == AdjustmentAdapter.class && panelState == 0) {
                bottomList.setAdapter(new EffectAdapter(this));
                bottomList.startAnimation(slideUpAnimation);

            }
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Back unwinds one level at a time: an open seek bar closes first, then the adjustment list
     * returns to the effect list, and only from the effect list does the activity finish, after
     * the exit dialog when there are changes.
     */
    @Override
    public void onBackPressed() {

        SeekBar sb;
        if ((sb = this.sbHue).getVisibility() == View.VISIBLE || (sb = this.sbSharpness).getVisibility() == View.VISIBLE || (sb = this.sbSaturation).getVisibility() == View.VISIBLE
                || (sb = this.sbLightening).getVisibility() == View.VISIBLE || (sb = this.sbContrast).getVisibility() == View.VISIBLE) {
            // Clearing the queue ensures that onAnimationEnd only hides the closing bar and opens
            // nothing in its place.
            activeSeekBar = null;
            mainImageView.setColorFilter(HueFilterUtils.createHueFilter(0));
            sb.startAnimation(slideDownAnimation);
        } else {
            if (bottomList.getAdapter().getClass() == AdjustmentAdapter.class) {
                bottomList.startAnimation(slideDownAnimation);
                panelState = 0;
            } else if (editedBitmap == null) {
                finish();
            } else {
                confirmExit();
            }
        }
    }

    /**
     * The one click source is the adjustment icon. Opening only sets panelState to 1, while
     * closing also removes every seek bar with GONE; either way, the adapter swap waits for the
     * slide-down to end.
     */
    @Override
    public void onClick(View v) {
        if (panelState == 0) {
            panelState = 1;
        } else {
            sbHue.setVisibility(View.GONE);
            sbSharpness.setVisibility(View.GONE);
            sbSaturation.setVisibility(View.GONE);
            sbContrast.setVisibility(View.GONE);
            sbLightening.setVisibility(View.GONE);
            panelState = 0;
        }
        bottomList.startAnimation(slideDownAnimation);
    }

    /**
     * Views must be bound before listeners are attached and before initAnimations loads the image
     * into mainImageView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_xml);

        bindViews();
        attachSeekBarListeners();
        initAnimations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_edit, menu);
        return true;
    }

    /**
     * −1 means no effect is waiting; 0 is set when the sketch item is tapped while sketchBitmap is
     * still null.
     */
    int pendingEffect = -1;

    /**
     * Adjustment positions map to bars as 1 sharpness, 2 saturation, 3 lightening, 4 contrast, and
     * anything else hue. In effect mode, position 8 is the sketch and every other position goes to
     * ImageEffectTask.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        if (bottomList.getAdapter().getClass() == AdjustmentAdapter.class) {
            Log.d("TAG", "IF Adjustment");
            // An open seek bar slides down first; the chosen one is shown when that animation ends
            SeekBar sb;
            // Each case follows the same three steps: if a different bar is open, slide it down
            // and queue this one; if this bar is already open, slide it down with nothing queued,
            // which toggles it off; otherwise reset it to its neutral value and slide it up at
            // once.
            switch (position) {
                case 1:
                    // Cases 1–4 reset the view's hue filter to 0 degrees before switching bars, but
                    // the default hue case does not.
                    mainImageView.setColorFilter(HueFilterUtils.createHueFilter(0));
                    if ((sb = sbSaturation).getVisibility() == View.VISIBLE
                            || (sb = sbHue).getVisibility() == View.VISIBLE
                            || (sb = sbLightening).getVisibility() == View.VISIBLE
                            || (sb = sbContrast).getVisibility() == View.VISIBLE) {
                        sb.startAnimation(slideDownAnimation);
                        activeSeekBar = sbSharpness;
                        break;
                    }
                    if (sbSharpness.getVisibility() == View.VISIBLE) {
                        sbSharpness.startAnimation(slideDownAnimation);
                        activeSeekBar = null;
                        break;
                    }

                    sbSharpness.setProgress(0);
                    sbSharpness.setVisibility(View.VISIBLE);
                    sbSharpness.startAnimation(slideUpAnimation);
                    break;
                case 2:
                    mainImageView.setColorFilter(HueFilterUtils.createHueFilter(0));
                    if ((sb = sbSharpness).getVisibility() == View.VISIBLE
                            || (sb = sbHue).getVisibility() == View.VISIBLE
                            || (sb = sbLightening).getVisibility() == View.VISIBLE
                            || (sb = sbContrast).getVisibility() == View.VISIBLE) {
                        sb.startAnimation(slideDownAnimation);
                        activeSeekBar = sbSaturation;
                        break;
                    }
                    if (sbSaturation.getVisibility() == View.VISIBLE) {
                        sbSaturation.startAnimation(slideDownAnimation);
                        activeSeekBar = null;
                        break;
                    }

                    sbSaturation.setProgress(50);
                    sbSaturation.setVisibility(View.VISIBLE);
                    sbSaturation.startAnimation(slideUpAnimation);
                    break;
                case 3:
                    mainImageView.setColorFilter(HueFilterUtils.createHueFilter(0));
                    if ((sb = sbSharpness).getVisibility() == View.VISIBLE
                            || (sb = sbHue).getVisibility() == View.VISIBLE
                            || (sb = sbSaturation).getVisibility() == View.VISIBLE
                            || (sb = sbContrast).getVisibility() == View.VISIBLE) {
                        sb.startAnimation(slideDownAnimation);
                        activeSeekBar = sbLightening;
                        break;
                    }
                    if (sbLightening.getVisibility() == View.VISIBLE) {
                        sbLightening.startAnimation(slideDownAnimation);
                        activeSeekBar = null;
                        break;
                    }

                    sbLightening.setProgress(50);
                    sbLightening.setVisibility(View.VISIBLE);
                    sbLightening.startAnimation(slideUpAnimation);
                    break;
                case 4:
                    mainImageView.setColorFilter(HueFilterUtils.createHueFilter(0));
                    if ((sb = sbSharpness).getVisibility() == View.VISIBLE
                            || (sb = sbHue).getVisibility() == View.VISIBLE
                            || (sb = sbSaturation).getVisibility() == View.VISIBLE
                            || (sb = sbLightening).getVisibility() == View.VISIBLE) {
                        sb.startAnimation(slideDownAnimation);
                        activeSeekBar = sbContrast;
                        break;
                    }
                    if (sbContrast.getVisibility() == View.VISIBLE) {
                        sbContrast.startAnimation(slideDownAnimation);
                        activeSeekBar = null;
                        break;
                    }

                    sbContrast.setProgress(50);
                    sbContrast.setVisibility(View.VISIBLE);
                    sbContrast.startAnimation(slideUpAnimation);
                    break;

                default:
                    if ((sb = sbSaturation).getVisibility() == View.VISIBLE
                            || (sb = sbSharpness).getVisibility() == View.VISIBLE
                            || (sb = sbLightening).getVisibility() == View.VISIBLE
                            || (sb = sbContrast).getVisibility() == View.VISIBLE) {
                        sb.startAnimation(slideDownAnimation);
                        activeSeekBar = sbHue;
                        break;
                    }
                    if (sbHue.getVisibility() == View.VISIBLE) {
                        sbHue.startAnimation(slideDownAnimation);
                        activeSeekBar = null;
                        break;
                    }

                    sbHue.setProgress(180);
                    sbHue.setVisibility(View.VISIBLE);
                    sbHue.startAnimation(slideUpAnimation);
                    break;
            }

        }

        else {
            Log.d("TAG", "Else Sketch");
            if (position == 8) {

                // The cached sketch is reused when present. The view and workingBitmap get
                // separate objects, so later adjustments built from workingBitmap do not touch
                // sketchBitmap.
                if (sketchBitmap == null) {
                    progressDialog.show();
                    pendingEffect = 0;
                } else {
                    mainImageView.setImageBitmap(sketchBitmap);
                    workingBitmap = sketchBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    pendingEffect = -1;
                }

            } else {
                // A new task is created on every tap, since an AsyncTask instance can be executed
                // only once.
                ImageEffectTask task = new ImageEffectTask(this);
                task.execute(position);
                pendingEffect = -1;
            }
        }
    }

    /**
     * Back is consumed here and unwinds through onBackPressed: with no edits the activity
     * finishes, otherwise the exit dialog asks first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (editedBitmap == null) {
                    finish();
                } else {
                    confirmExit();
                }
                break;
            // Moving on is blocked until editedBitmap exists, and a toast explains why.
            case R.id.action_next:
                if (editedBitmap == null) {
                    Toast.makeText(getApplicationContext(), "You have no changes ", Toast.LENGTH_SHORT).show();
                } else {
                    pendingRequestCode = 101;
                    openTextAndSticker();
                }
                break;
        }

        return true;
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Filters are applied only when the finger lifts, not on every progress change. Each non-hue
     * bar starts from a fresh copy of workingBitmap, so moving the same bar twice does not stack
     * its effect, and adjustedBitmap is not written back to workingBitmap here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Hue exists only as a view colour filter, so the adjusted look is captured from
        // imageLayout's drawing cache rather than computed from pixels.
        if (seekBar.getId() == R.id.sbHueForMainXml) {
            applyHueFilter( seekBar.getProgress());
            imageLayout.setDrawingCacheEnabled(true);
            imageLayout.setDrawingCacheQuality(100);
            adjustedBitmap = imageLayout.getDrawingCache();
        }
        else if (seekBar.getId() == R.id.sbSaturationForMainXml){
            adjustedBitmap = applySaturation(workingBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress());
            mainImageView.setImageBitmap(adjustedBitmap);
        }else if (seekBar.getId() == R.id.sbLighteningForMainXml){
            adjustedBitmap = applyLightening(workingBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress());
           mainImageView.setImageBitmap(adjustedBitmap);
        }else if (seekBar.getId() == R.id.sbContrastForMainXml){
            adjustedBitmap = applyContrast(workingBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress());
            mainImageView.setImageBitmap(adjustedBitmap);
        }else if (seekBar.getId() == R.id.sbSharpnessForMainXml){
            adjustedBitmap = applySharpness(workingBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress());
            mainImageView.setImageBitmap(adjustedBitmap);
        }
    }
}
