/*
 * Dialog button listener whose click handler does nothing; it holds a preview activity reference
 * that the handler never reads.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener {
	final ImagePreviewActivity activity;
	IgnoreDialogListener(ImagePreviewActivity imagePreviewActivity) {
		this.activity=imagePreviewActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	
}
