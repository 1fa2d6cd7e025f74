/*
 * Does the same as FontStyleDoneClickListener for a second done button: on click it starts the
 * push-up animations on the activity's fontPanel, then sets that panel to GONE.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class FontStyleDoneSecondClickListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	FontStyleDoneSecondClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.fontPanel.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_in));
		this.activity.fontPanel.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_out));
		// With GONE the panel takes no room in the layout until something makes it visible again.
		this.activity.fontPanel.setVisibility(View.GONE);
	}
}
