/*
 * Hides the activity's texturePanel when the view this listener is set on is clicked: it starts
 * the push-up animations on the panel, then sets the panel to GONE.
 */
package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class PatternDoneClickListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	PatternDoneClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.texturePanel.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_in));
		this.activity.texturePanel.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_out));
		// GONE, not INVISIBLE, so the panel no longer takes room in the layout.
		this.activity.texturePanel.setVisibility(View.GONE);
	}
}
