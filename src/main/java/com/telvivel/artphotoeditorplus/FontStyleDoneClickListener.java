/*
 * Hides the activity's fontPanel when the view this listener is set on is clicked: it starts the
 * panel's push-up animations and then sets the panel to GONE.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class FontStyleDoneClickListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	FontStyleDoneClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.fontPanel.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.push_up_in));
		activity.fontPanel.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.push_up_out));
		// GONE, not INVISIBLE, so the panel also stops taking room in the layout.
		activity.fontPanel.setVisibility(View.GONE);
	}
}
