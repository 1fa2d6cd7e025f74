/*
 * Gesture listener that claims every double tap, so the detector reports it handled; other
 * gestures keep the default behaviour.
 */
package com.telvivel.artphotoeditorplus;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapIgnoreListener extends GestureDetector.SimpleOnGestureListener {
	final AddTextAndStickerActivity activity;
	DoubleTapIgnoreListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	// Consumes double taps
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}
}
