/*
 * Dialog button listener that finishes whichever activity it was built with, whatever button index
 * is passed.
 */
package com.telvivel.artphotoeditorplus;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	ExitDialogListener(Activity mainActivity) {
		this.activity=mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
