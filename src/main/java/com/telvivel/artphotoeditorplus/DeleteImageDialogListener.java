/*
 * Confirm handler for deleting a preview image. It removes the file and its path entry from the
 * activity's shared list, then rebuilds the pager around what is left.
 */
package com.telvivel.artphotoeditorplus;

import android.content.DialogInterface;

import java.io.File;

class DeleteImageDialogListener implements DialogInterface.OnClickListener {
	final ImagePreviewActivity activity;
	DeleteImageDialogListener(ImagePreviewActivity imagePreviewActivity) {
		this.activity=imagePreviewActivity;
	}

	// Deletes the shown image and moves to the previous one, closing when none are left
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new File(activity.imagePaths.get(activity.currentPosition)).delete();
		
	        activity.imagePaths.remove(activity.currentPosition);
	        if (activity.imagePaths.size() < 1)
	            activity.finish();
	        else {
				
	            // Setting the adapter again makes the pager rebuild its pages from the shortened
	            // list.
	            activity.viewPager.setAdapter(activity.pagerAdapter);
			
	            // Example: deleting item 0 of three sets the position to 1, then the decrement
	            // lands on 0; deleting item 2 lands on 1.
	            if (activity.currentPosition == 0)
	            	activity.currentPosition = 1;
	            activity.currentPosition--;
	            activity.viewPager.setCurrentItem(activity.currentPosition);
			
	        }
	}
	
}
