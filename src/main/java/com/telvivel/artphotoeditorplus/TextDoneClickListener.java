/*
 * Hides the activity's sizePanel when the view this listener is set on is clicked: it starts the
 * push-up animations on the panel, then sets the panel to GONE.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class TextDoneClickListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	TextDoneClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.sizePanel.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_in));
		this.activity.sizePanel.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_out));
		// GONE, not INVISIBLE, so the layout no longer keeps room for the panel.
		this.activity.sizePanel.setVisibility(View.GONE);
	}
}
