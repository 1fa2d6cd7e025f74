/*
 * Click listener that closes the preview activity it was built with, whichever view was clicked.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;

class ImagePreviewCloseListener implements View.OnClickListener {
	final ImagePreviewActivity activity;
	ImagePreviewCloseListener(ImagePreviewActivity imagePreviewActivity) {
		this.activity=imagePreviewActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
