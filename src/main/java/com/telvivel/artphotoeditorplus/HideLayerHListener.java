package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class HideLayerHListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	HideLayerHListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.colorLayout.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.push_up_in));
		activity.colorLayout.startAnimation(AnimationUtils.loadAnimation(
				activity.getApplicationContext(), R.anim.push_up_out));
		activity.colorLayout.setVisibility(View.GONE);
	}
}
