/*
 * Same contract as the other sticker listener: it ties one StickerView to the activity, dropping
 * it from the list and the layer on delete and switching the single in-edit view on edit.
 */
package com.telvivel.artphotoeditorplus;

import com.telvivel.artphotoeditorplus.sticker.StickerListener;
import com.telvivel.artphotoeditorplus.sticker.StickerView;

class StickerEditHandler implements StickerListener {
	private final StickerView view;
	final AddTextAndStickerActivity activity;

	StickerEditHandler(AddTextAndStickerActivity addTextAndStickerActivity, StickerView view) {
		this.activity=addTextAndStickerActivity;
		this.view = view;
	}

	@Override
	public void onDeleteClick() {
		activity.stickerViews.remove(view);
		this.activity.stickerLayer.removeView(this.view);
	}

	@Override
	public void onEdit(StickerView view) {
		// currentEditView must already be set, since the old view is cleared before the new one is
		// marked.
		activity.currentEditView.setInEdit(false);
		activity.currentEditView = view;
		activity.currentEditView.setInEdit(true);
	}

	@Override
	public void onTop(StickerView view) {
		int i = activity.stickerViews.indexOf(view);
		if (i != activity.stickerViews.size() - 1) {
			activity.stickerViews.add(activity.stickerViews.remove(i));
		}
	}
}
