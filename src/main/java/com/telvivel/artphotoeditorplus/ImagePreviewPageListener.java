/*
 * Page listener that copies each newly selected pager index into the activity's currentPosition,
 * which the delete handler then uses; scroll callbacks are ignored.
 */
package com.telvivel.artphotoeditorplus;

import android.support.v4.view.ViewPager;

class ImagePreviewPageListener implements ViewPager.OnPageChangeListener {
	final ImagePreviewActivity activity;

	ImagePreviewPageListener(ImagePreviewActivity imagePreviewActivity) {
		this.activity=imagePreviewActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int nowPosition) {
		this.activity.currentPosition = nowPosition;
	}
}
