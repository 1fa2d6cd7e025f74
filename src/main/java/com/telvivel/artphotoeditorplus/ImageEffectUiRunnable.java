/*
 * UI-thread step after the effect job: it fills the progress dialog and closes it if open, then
 * shows sketchBitmap in the main image view and logs it.
 */
package com.telvivel.artphotoeditorplus;

import android.util.Log;

class ImageEffectUiRunnable implements Runnable {
	final ImageEffectRunnable runnable;
	ImageEffectUiRunnable(ImageEffectRunnable imageEffectRunnable) {
		this.runnable=imageEffectRunnable;
	}

	@Override
	public void run() {

		this.runnable.activity.progressDialog.setProgress(100);
		if (this.runnable.activity.progressDialog.isShowing()) {
			this.runnable.activity.progressDialog.dismiss();
		}
		
		this.runnable.activity.mainImageView.setImageBitmap(this.runnable.activity.sketchBitmap);
		Log.i("tag", "starting bimap :" + this.runnable.activity.sketchBitmap);
	}
}
