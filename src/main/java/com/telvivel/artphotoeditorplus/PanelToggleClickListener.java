package com.telvivel.artphotoeditorplus;

import android.view.View;
import android.view.animation.AnimationUtils;

class PanelToggleClickListener implements View.OnClickListener {
	final AddTextAndStickerActivity activity;

	PanelToggleClickListener(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.textEditLayout.getVisibility() == View.GONE) {
			this.activity.textEditLayout.startAnimation(AnimationUtils.loadAnimation(
					activity.getApplicationContext(), R.anim.push_up_out));
			this.activity.textEditLayout.startAnimation(AnimationUtils.loadAnimation(
					activity.getApplicationContext(), R.anim.push_up_in));
			this.activity.textEditLayout.setVisibility(View.VISIBLE);
			this.activity.textEditInput.setText(this.activity.previewText.getText());
			this.activity.menuLayout.setVisibility(View.GONE);
			this.activity.stickerLayout.setVisibility(View.GONE);
			this.activity.fontLayout.setVisibility(View.GONE);
			this.activity.colorLayout.setVisibility(View.GONE);
		}
	}
}
