/*
 * Dialog button listener that only dismisses the dialog; the stored activity is not used here.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ImportPic activity;
	DismissDialogListener(ImportPic importPic) {
		this.activity=importPic;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
	}

	
}
