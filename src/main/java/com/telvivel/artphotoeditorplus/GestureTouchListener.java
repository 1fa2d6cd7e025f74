/*
 * Touch listener that forwards every event to a supplied gesture detector and returns the
 * detector's result, so the view consumes only events the detector handled.
 */
package com.telvivel.artphotoeditorplus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
	private final GestureDetector gestureDetector;
	final AddTextAndStickerActivity activity;
	GestureTouchListener(AddTextAndStickerActivity addTextAndStickerActivity, GestureDetector gestureDetector) {
		this.activity=addTextAndStickerActivity;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}
}
