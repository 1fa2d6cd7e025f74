/*
 * Click handler that opens the text input panel only when it is hidden. It seeds the edit box from
 * the preview text and hides the blur, texture, size and font panels, so only the input panel
 * shows.
 */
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
		if (this.activity.inputPanel.getVisibility() == View.GONE) {
			this.activity.inputPanel.startAnimation(AnimationUtils.loadAnimation(
					activity.getApplicationContext(), R.anim.push_up_out));
			// This second animation replaces the one started just above, so push_up_in is what
			// plays.
			this.activity.inputPanel.startAnimation(AnimationUtils.loadAnimation(
					activity.getApplicationContext(), R.anim.push_up_in));
			this.activity.inputPanel.setVisibility(View.VISIBLE);
			this.activity.inputEditText.setText(this.activity.previewText.getText());
			this.activity.blurPanel.setVisibility(View.GONE);
			this.activity.texturePanel.setVisibility(View.GONE);
			this.activity.sizePanel.setVisibility(View.GONE);
			this.activity.fontPanel.setVisibility(View.GONE);
		}
	}
}
