package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class HideLayerJListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;
	HideLayerJListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.stickerLayout.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_in));
		this.activity.stickerLayout.startAnimation(AnimationUtils.loadAnimation(
				this.activity.getApplicationContext(), R.anim.push_up_out));
		this.activity.stickerLayout.setVisibility(View.GONE);
	}
}
