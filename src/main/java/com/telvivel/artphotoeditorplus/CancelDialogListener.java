/*
 * Dialog button listener that does nothing when clicked; it stores an activity that the click
 * handler never uses.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	CancelDialogListener(MainActivity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
