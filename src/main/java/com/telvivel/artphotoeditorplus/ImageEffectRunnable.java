/*
 * Background job that reads the source bitmap's pixels and runs them through two filter stages. It
 * stores the result as effectBitmap plus a mutable copy in sketchBitmap, then hands display over
 * to the UI thread.
 */
package com.telvivel.artphotoeditorplus;

import android.graphics.Bitmap;

import filters.Effects;
import filters.PixelFilters;

class ImageEffectRunnable implements Runnable {
	final MainActivity activity;
	ImageEffectRunnable(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void run() {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		// One int per ARGB pixel with the row stride equal to the width, so width*height entries.
		int[] pixels = new int[activity.sourceBitmap.getWidth()
				* activity.sourceBitmap.getHeight()];
		activity.sourceBitmap.getPixels(pixels, 0, activity.sourceBitmap.getWidth(), 0, 0,
				activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
		pixels = PixelFilters.filterPixels(pixels,
				activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
		pixels = Effects.applyColorBlend(pixels, pixels);
		activity.effectBitmap = Bitmap.createBitmap(activity.sourceBitmap.getWidth(),
				activity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		activity.effectBitmap.setPixels(pixels, 0, activity.sourceBitmap
				.getWidth(), 0, 0, activity.sourceBitmap.getWidth(),
				activity.sourceBitmap.getHeight());
		// copy with mutable set to true gives a separate, editable bitmap, so later drawing on it
		// leaves effectBitmap untouched.
		activity.sketchBitmap = activity.effectBitmap.copy(
				Bitmap.Config.ARGB_8888, true);
		// Only the first finished run updates the UI
		if (activity.pendingEffect == 0) {
			activity.pendingEffect = -1;
			activity.runOnUiThread(new ImageEffectUiRunnable(this));
		}
	}
}
