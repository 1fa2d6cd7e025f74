/*
 * Small stand-in written for this project for an outside image-loading
 * library that the app uses under hidden names. It has only the members the
 * project calls, and was written from those callers (the adapters), not from
 * any library's source.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Entry point: returns a loader bound to a context. */
public final class f_2 {

    /** Default bound (px) for a decoded side when the view has no size yet. */
    private static final int DEFAULT_BOUND = 1024;
    /** Hard bound (px) for the longer decoded side, to keep memory in check. */
    private static final int MAX_SIDE = 2048;

    /** Small pool of daemon threads that decode files off the main thread. */
    private static final ExecutorService DECODER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "image-decode");
            t.setDaemon(true);
            return t;
        }
    });

    /** Path each view is currently waiting for (main thread only); guards against stale results. */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

    private f_2() {
    }

    /** Loader for an activity. */
    public static Loader a(Activity activity) {
        return new Loader(activity);
    }

    /** Loader for any context. */
    public static Loader b(Context context) {
        return new Loader(context);
    }

    /** Picks what to load. */
    public static final class Loader {
        final Context context;

        Loader(Context context) {
            this.context = context;
        }

        /** Load an image file by path. */
        public Request a(String path) {
            return new Request(path, null);
        }

        /** Load a drawable resource by id. */
        public Request a(Integer drawableId) {
            return new Request(null, drawableId);
        }
    }

    /** One load request: options plus the target view. */
    public static final class Request {
        final String path;
        final Integer drawableId;
        int placeholderId;
        int errorId;
        boolean fitCenter;

        Request(String path, Integer drawableId) {
            this.path = path;
            this.drawableId = drawableId;
        }

        /** Drawable shown while the file loads. */
        public Request a(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        /** Drawable shown when the file can't be decoded. */
        public Request b(int errorId) {
            this.errorId = errorId;
            return this;
        }

        /** Fit the image centred inside the view. */
        public Request a() {
            this.fitCenter = true;
            return this;
        }

        /** Start the load into the view (call on the main thread). */
        public void a(final ImageView view) {
            if (fitCenter) {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (drawableId != null || path == null) {
                PENDING.remove(view);
                if (drawableId != null) {
                    view.setImageResource(drawableId);
                } else {
                    showFallback(view, errorId);
                }
                return;
            }
            PENDING.put(view, path);
            showFallback(view, placeholderId);
            final int reqW = targetSize(view.getWidth());
            final int reqH = targetSize(view.getHeight());
            DECODER.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path, reqW, reqH);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(view, bitmap);
                        }
                    });
                }
            });
        }

        /** Main thread: set the result unless the view has moved on to another path. */
        void deliver(ImageView view, Bitmap bitmap) {
            if (!path.equals(PENDING.get(view))) {
                return;
            }
            PENDING.remove(view);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                showFallback(view, errorId != 0 ? errorId : placeholderId);
            }
        }
    }

    /** Shows a drawable id, or clears the view when the id is 0. */
    static void showFallback(ImageView view, int drawableId) {
        if (drawableId != 0) {
            view.setImageResource(drawableId);
        } else {
            view.setImageDrawable(null);
        }
    }

    /** Requested side: the view's size if known, otherwise the default bound. */
    static int targetSize(int viewSide) {
        return viewSide > 0 ? Math.min(viewSide, MAX_SIDE) : DEFAULT_BOUND;
    }

    /** Decodes a file subsampled towards reqW x reqH; null if missing or not an image. */
    static Bitmap decode(String path, int reqW, int reqH) {
        try {
            if (!new File(path).isFile()) {
                return null;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int w = bounds.outWidth;
            int h = bounds.outHeight;
            int sample = 1;
            if (w > 0 && h > 0) {
                while (w / (sample * 2) >= reqW && h / (sample * 2) >= reqH) {
                    sample *= 2;
                }
                while (Math.max(w, h) / sample > MAX_SIDE) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(path, options);
        } catch (RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }
}
