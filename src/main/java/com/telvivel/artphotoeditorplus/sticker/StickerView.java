/*
 * One sticker on the sticker layer. The view fills its parent, so stickers stack one over another,
 * and it draws its bitmap through a Matrix: first centred, with its longer side at most half the
 * view's smaller side. In edit mode it also draws a frame, a red delete handle on the bitmap's
 * top-left corner and a blue scale/rotate handle on its bottom-right corner. A touch that lands on
 * neither the bitmap nor an active handle is declined, so it reaches the sticker below or the
 * workspace behind the layer.
 */
package com.telvivel.artphotoeditorplus.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class StickerView extends View {

    // What the current gesture does
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE = 2;

    private static final float HANDLE_RADIUS_DP = 14f;

    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();  // matrix when a scale/rotate began
    private final Matrix inverse = new Matrix();
    private final float[] corners = new float[8];     // mapped corners: TL, TR, BR, BL
    private final float[] point = new float[2];
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;   // handle radius, for drawing and hit-testing
    private final float minSize;  // scaling does not shrink the longer side below this

    private Bitmap bitmap;
    private StickerListener listener;
    private boolean inEdit;
    private boolean placed;       // the matrix has been set up for the current bitmap
    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    private float centerX;        // bitmap centre while scaling
    private float centerY;
    private float startDist;
    private float startAngle;
    private float startSize;

    public StickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = HANDLE_RADIUS_DP * density;
        minSize = 3 * radius;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2 * density);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setColor(Color.WHITE);
    }

    public void setImageResource(int drawableId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), drawableId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap usually arrives before layout; place it once the size is known
        place();
    }

    /** Centres the bitmap at its starting size, once per bitmap and only when laid out. */
    private void place() {
        int w = getWidth();
        int h = getHeight();
        if (placed || bitmap == null || w == 0 || h == 0) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bw, bh));
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
    }

    private void mapCorners() {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        corners[0] = 0;  corners[1] = 0;
        corners[2] = bw; corners[3] = 0;
        corners[4] = bw; corners[5] = bh;
        corners[6] = 0;  corners[7] = bh;
        matrix.mapPoints(corners);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        mapCorners();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(corners[2 * i], corners[2 * i + 1],
                    corners[2 * j], corners[2 * j + 1], framePaint);
        }
        // Delete handle: red circle with a white X
        float x = corners[0];
        float y = corners[1];
        float d = radius * 0.4f;
        handlePaint.setColor(0xFFE53935);
        canvas.drawCircle(x, y, radius, handlePaint);
        canvas.drawLine(x - d, y - d, x + d, y + d, iconPaint);
        canvas.drawLine(x - d, y + d, x + d, y - d, iconPaint);
        // Scale/rotate handle: blue circle with a white ring
        x = corners[4];
        y = corners[5];
        handlePaint.setColor(0xFF1E88E5);
        canvas.drawCircle(x, y, radius, handlePaint);
        canvas.drawCircle(x, y, radius * 0.45f, iconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        place();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                if (inEdit) {
                    mapCorners();
                    if (near(x, y, corners[0], corners[1])) {
                        listener.onDeleteClick();
                        return true;
                    }
                    if (near(x, y, corners[4], corners[5])) {
                        startScale(x, y);
                        return true;
                    }
                }
                if (!contains(x, y)) {
                    return false;  // let the touch fall through
                }
                mode = MODE_DRAG;
                lastX = x;
                lastY = y;
                listener.onTop(this);
                if (!inEdit) {
                    listener.onEdit(this);  // the listener moves edit mode over to this sticker
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_SCALE) {
                    scaleRotate(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private boolean near(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= radius;
    }

    /** Hit-tests in bitmap coordinates, so rotated and scaled stickers work too. */
    private boolean contains(float x, float y) {
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /** Remembers the start of a scale/rotate gesture; expects mapCorners() to be current. */
    private void startScale(float x, float y) {
        mode = MODE_SCALE;
        startMatrix.set(matrix);
        centerX = (corners[0] + corners[4]) / 2f;
        centerY = (corners[1] + corners[5]) / 2f;
        startDist = Math.max(1f, (float) Math.hypot(x - centerX, y - centerY));
        startAngle = angle(x, y);
        startSize = (float) Math.max(Math.hypot(corners[2] - corners[0], corners[3] - corners[1]),
                Math.hypot(corners[6] - corners[0], corners[7] - corners[1]));
    }

    /** Scales by the ratio of distances from the centre and rotates by the change of angle. */
    private void scaleRotate(float x, float y) {
        float factor = (float) Math.hypot(x - centerX, y - centerY) / startDist;
        // Never shrink below minSize, or below the start size if it was already smaller
        float floor = Math.min(minSize, startSize);
        factor = Math.max(factor, floor / startSize);
        matrix.set(startMatrix);
        matrix.postScale(factor, factor, centerX, centerY);
        matrix.postRotate(angle(x, y) - startAngle, centerX, centerY);
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }
}
