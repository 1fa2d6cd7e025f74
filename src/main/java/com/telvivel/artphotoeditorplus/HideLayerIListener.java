package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class HideLayerIListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	HideLayerIListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.fontLayout.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_in));
		this.activity.fontLayout.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_out));
		this.activity.fontLayout.setVisibility(View.GONE);
	}
}
