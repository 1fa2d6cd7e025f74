/*
 * Runs one of several pixel effects on MainActivity's original bitmap off the UI thread and shows
 * the result in the main image view. The caller passes an integer effect code to execute.
 * onPreExecute opens a horizontal progress dialog, and doInBackground hands the code to
 * processImage. processImage reads the source pixels, runs a chain of filters and builds a new
 * bitmap, publishing rough percentages as it goes. Those percentages reach updateProgress through
 * onProgressUpdate. onPostExecute passes the bitmap to deliverResult, which displays it, stores
 * copies in MainActivity's static edited and last-edited bitmaps, and closes the dialog.
 */
package com.telvivel.artphotoeditorplus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import filters.BlurFilter;
import filters.Effects;

import java.util.Arrays;

/**
 * The Integer param carries the effect code, the Integer progress value is a percentage from 0 to
 * 100, and the result is the finished bitmap, or null when the code matches no case.
 */
class ImageEffectTask extends AsyncTask<Integer, Integer, Bitmap> {

    /**
     * Source of the input bitmaps (originalBitmap, pencilBitmap, crossBitmap), of the dialog
     * context and of the image view that receives the result.
     */
    final MainActivity activity;

    /**
     * Created in onPreExecute and used by every later callback, so those callbacks depend on
     * onPreExecute having run first, as AsyncTask guarantees.
     */
    ProgressDialog progressDialog;

    ImageEffectTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread before doInBackground starts, so the dialog is already showing when
     * the first progress value arrives.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The horizontal style shows a bar whose maximum is the ProgressDialog default of 100,
        // matching the percentages that processImage publishes.
        progressDialog = new ProgressDialog(activity.context, R.style.AppAlertDialog);
        progressDialog.setMessage("Applying Effect");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    /**
     * Runs on the background thread. Only params[0] is read, so extra arguments are ignored and an
     * empty argument list throws ArrayIndexOutOfBoundsException.
     */
    @Override
    protected Bitmap doInBackground(Integer... params) {
        return processImage(params);
    }

    /**
     * Runs on the UI thread after doInBackground returns, which is why deliverResult may touch
     * views.
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverResult(bitmap);
    }

    /**
     * Called on the UI thread once for each publishProgress call made from processImage.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    /**
     * Maps the effect code to a filter chain. Each case first copies all pixels of originalBitmap
     * into a row-major int array whose stride is the width. A 1000x800 image gives 800000 ints,
     * and the pixel at (x, y) sits at index y * 1000 + x. Codes 8, negative codes and codes above
     * 12 fall to default and return null. Bitmaps built here with createBitmap use the original's
     * width and height.
     */
    protected Bitmap processImage(Integer... params){
        int effectType = params[0];
        Bitmap postEffectBitmap = null;

        switch (effectType){
            // Code 0 applies the block effect alone, with no saturation or blending.
            case 0:
                int[] pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{25});
                // Offset 0 and stride equal to the width pack the rows back to back with no
                // padding, and the matching setPixels call later relies on that layout.
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{35});
                pixels = Effects.applyBlock(pixels);
                publishProgress(new Integer[]{55});
                // The output is a fresh ARGB_8888 bitmap, so this case only reads originalBitmap
                // and never writes to it.
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                publishProgress(new Integer[]{75});
                postEffectBitmap.setPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 1 is the sketch pipeline that codes 2 to 6 also use: saturate, keep a copy,
            // invert, blur the inverse, then combine the copy and the blurred inverse with
            // applyPencilSketch. Here the blur argument is 5, and the sketch is then
            // multiply-blended with itself once.
            case 1:
                // There is no declaration here because pixels was declared in case 0 and a switch
                // body is one scope. Each case must therefore assign it before use. The same holds
                // for pixels_clone, invert_pixels, blurred_invert_pixels, original_pixels and
                // overlay in later cases.
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{5});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{15});
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{25});
                // A separate array, so the saturated pixels kept for the sketch step are not the
                // same array that is handed to applyInvert.
                int[] pixels_clone = Arrays.copyOf(pixels, pixels.length);
                publishProgress(new Integer[]{35});
                int[] invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{45});
                // The blur gets the original width and height, the same values the array was sized
                // from.
                int[] blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 5
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{65});
                pixels_clone = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                // The sketch is passed as both layers of the multiply blend.
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{85});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                postEffectBitmap.setPixels(pixels_clone, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 2 runs the same sketch with blur argument 4 and finishes with two overlay
            // passes instead of a multiply.
            case 2:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{15});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{35});
                pixels_clone = Arrays.copyOf(pixels, pixels.length);
                invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{45});
                blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 4
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{65});
                pixels_clone = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                publishProgress(new Integer[]{75});
                pixels_clone = Effects.applyOverlay(pixels_clone);
                publishProgress(new Integer[]{85});
                pixels_clone = Effects.applyOverlay(pixels_clone);
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                postEffectBitmap.setPixels(pixels_clone, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 3 runs the sketch with blur argument 2, colour-blends it with the untouched
            // source, then multiplies the result with itself three times.
            case 3:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{15});
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{25});
                pixels_clone = Arrays.copyOf(pixels, pixels.length);
                publishProgress(new Integer[]{35});
                invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{45});
                blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 2
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{55});
                pixels_clone = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                publishProgress(new Integer[]{65});
                // Reads originalBitmap again because pixels now holds saturated data, while the
                // colour blend takes the unfiltered source pixels.
                int[] original_pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(original_pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{70});
                pixels_clone = Effects.applyColorBlend(original_pixels, pixels_clone);
                publishProgress(new Integer[]{72});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{74});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{76});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{78});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                publishProgress(new Integer[]{85});
                postEffectBitmap.setPixels(pixels_clone, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 4 works like code 3, but with blur argument 8 and two multiply passes.
            case 4:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{5});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{10});
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{15});
                pixels_clone = Arrays.copyOf(pixels, pixels.length);
                publishProgress(new Integer[]{20});
                invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{25});
                blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 8
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{30});
                pixels_clone = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                publishProgress(new Integer[]{35});
                original_pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(original_pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{40});
                pixels_clone = Effects.applyColorBlend(original_pixels, pixels_clone);
                publishProgress(new Integer[]{45});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{60});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{80});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                postEffectBitmap.setPixels(pixels_clone, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{90});
                break;

            // Code 5 works like code 3 (blur argument 2), but with four multiply passes instead of
            // three.
            case 5:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{10});
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{15});
                pixels_clone = Arrays.copyOf(pixels, pixels.length);
                publishProgress(new Integer[]{20});
                invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{30});
                blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 2
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{40});
                pixels_clone = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                publishProgress(new Integer[]{45});
                original_pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(original_pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                pixels_clone = Effects.applyColorBlend(original_pixels, pixels_clone);
                publishProgress(new Integer[]{55});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{65});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{75});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{85});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                postEffectBitmap.setPixels(pixels_clone, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 6 uses blur argument 8 like code 4, but with three multiply passes.
            case 6:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{10});
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{15});
                pixels_clone = Arrays.copyOf(pixels, pixels.length);
                publishProgress(new Integer[]{20});
                invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{25});
                blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 8
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{30});
                pixels_clone = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                publishProgress(new Integer[]{35});
                original_pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(original_pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{40});
                pixels_clone = Effects.applyColorBlend(original_pixels, pixels_clone);
                publishProgress(new Integer[]{50});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{60});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{70});
                pixels_clone = Effects.applyMultiply(pixels_clone, pixels_clone);
                publishProgress(new Integer[]{80});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                postEffectBitmap.setPixels(pixels_clone, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{90});
                break;

            // Code 7 runs the sketch with blur argument 10 and then applies edge detection.
            case 7:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                // Copied before saturation, so unlike codes 1 to 6 the sketch combines the
                // unsaturated source with the blurred inverse of the saturated one.
                pixels_clone = Arrays.copyOf(pixels, pixels.length);
                publishProgress(new Integer[]{15});
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{25});
                publishProgress(new Integer[]{35});
                invert_pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{45});
                blurred_invert_pixels = BlurFilter.applyBlur(invert_pixels, 10
                        ,activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{55});
                pixels = Effects.applyPencilSketch(pixels_clone, blurred_invert_pixels);
                publishProgress(new Integer[]{65});
                publishProgress(new Integer[]{75});
                Bitmap tempBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                tempBitmap.setPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                // Two separate mutable ARGB_8888 copies of the sketch go to applyEdgeDetection.
                // Its returned bitmap becomes the result, rather than one built with createBitmap
                // here.
                tempBitmap = tempBitmap.copy(Bitmap.Config.ARGB_8888 , true);
                Bitmap edged = tempBitmap.copy(Bitmap.Config.ARGB_8888 , true);
                postEffectBitmap = Effects.applyEdgeDetection(tempBitmap, edged);
                publishProgress(new Integer[]{90});
                break;

            // Code 9 applies vivid light between the pencil texture and the source, passing the
            // source width and height. No case handles code 8, so it returns null.
            case 9:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{25});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());

                publishProgress(new Integer[]{35});
                // The overlay array is sized from pencilBitmap's own dimensions and read with
                // pencilBitmap's width as its stride.
                int[] overlay = new int[activity.pencilBitmap.getWidth() * activity.pencilBitmap.getHeight()];
                activity.pencilBitmap.getPixels(overlay, 0, activity.pencilBitmap.getWidth(), 0, 0, activity.pencilBitmap.getWidth(), activity.pencilBitmap.getHeight());

                pixels = Effects.applyVividLight(overlay, pixels, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{55});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                publishProgress(new Integer[]{75});
                postEffectBitmap.setPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 10 applies the block effect to the source, then pin light with the pencil
            // texture as the second layer.
            case 10:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{25});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{35});
                pixels = Effects.applyBlock(pixels);
                overlay = new int[activity.pencilBitmap.getWidth() * activity.pencilBitmap.getHeight()];
                activity.pencilBitmap.getPixels(overlay, 0, activity.pencilBitmap.getWidth(), 0, 0, activity.pencilBitmap.getWidth(), activity.pencilBitmap.getHeight());
                pixels = Effects.applyPinLight(pixels, overlay);
                publishProgress(new Integer[]{55});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                publishProgress(new Integer[]{75});
                postEffectBitmap.setPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 11 is code 9's vivid light followed by saturation and inversion.
            case 11:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{25});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());

                publishProgress(new Integer[]{35});
                overlay = new int[activity.pencilBitmap.getWidth() * activity.pencilBitmap.getHeight()];
                activity.pencilBitmap.getPixels(overlay, 0, activity.pencilBitmap.getWidth(), 0, 0, activity.pencilBitmap.getWidth(), activity.pencilBitmap.getHeight());

                pixels = Effects.applyVividLight(overlay, pixels, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{55});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                publishProgress(new Integer[]{75});
                // These steps run after the bitmap is created but before setPixels, so the pixels
                // written to it include them.
                pixels = Effects.applySaturation(pixels);
                publishProgress(new Integer[]{85});
                pixels = Effects.applyInvert(pixels);
                publishProgress(new Integer[]{90});
                postEffectBitmap.setPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            // Code 12 applies linear light between the source and the crossBitmap texture, then
            // multiplies the result with itself once.
            case 12:
                pixels = new int[activity.originalBitmap.getWidth() * activity.originalBitmap.getHeight()];
                publishProgress(new Integer[]{25});
                activity.originalBitmap.getPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());

                publishProgress(new Integer[]{35});
                int[] texture = new int[activity.crossBitmap.getWidth() * activity.crossBitmap.getHeight()];
                activity.crossBitmap.getPixels(texture, 0, activity.crossBitmap.getWidth(), 0, 0, activity.crossBitmap.getWidth(), activity.crossBitmap.getHeight());

                pixels = Effects.applyLinearLight(pixels, texture);
                publishProgress(new Integer[]{55});
                pixels = Effects.applyMultiply(pixels, pixels);
                publishProgress(new Integer[]{65});
                postEffectBitmap = Bitmap.createBitmap(activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                publishProgress(new Integer[]{75});
                postEffectBitmap.setPixels(pixels, 0, activity.originalBitmap.getWidth(), 0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                publishProgress(new Integer[]{95});
                break;

            default:
                break;
        }
        // Still null when the code reached default.
        return postEffectBitmap;
    }

    /**
     * Runs on the UI thread. The dialog is dismissed whether or not a bitmap arrived, so a null
     * result closes it and leaves the image unchanged.
     */
    protected void deliverResult(Bitmap bitmap){
        super.onPostExecute(bitmap);
        // Fills the bar before dismissal, because the last published value is 90 or 95.
        progressDialog.setProgress(100);
        if(bitmap != null) {
            activity.mainImageView.setImageBitmap(bitmap);
            // Each static field gets its own mutable copy, so later edits to one do not alter the
            // other or the bitmap shown in mainImageView.
            MainActivity.editedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            MainActivity.lastEditedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        progressDialog.dismiss();
    }

    /**
     * Every publishProgress call in processImage passes exactly one value, so only params[0] is
     * used.
     */
    protected void updateProgress(Integer... params){
        super.onProgressUpdate(params);
        progressDialog.setProgress(params[0]);
    }
}
