/*
 * Saves the activity's final bitmap as a JPEG in the app's image folder off the UI thread, with a
 * modal progress dialog shown before and closed after. The background step records the path in the
 * shared static savedImagePath, or resets it to null on any failure. The post step reads that
 * field to choose between a toast and the share screen.
 */
package com.telvivel.artphotoeditorplus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telvivel.artphotoeditorplus.utilities.TypefaceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {

	private ProgressDialog progressDialog;
	final AddTextAndStickerActivity activity;

	public SaveImageTask(AddTextAndStickerActivity addTextAndStickerActivity) {
		this.activity=addTextAndStickerActivity;
	}

	protected Void saveImageInCache(Void... arg0) {

		Log.v("TAG", "saveImageInCache is called");
		Bitmap pictureBitmap = activity.getFinalBitmap();
	
		File mediaStorageDir = new File(TypefaceUtils.imageFolderPath);
		
		// Creates any missing parent folders; an existing folder is left as it is.
		mediaStorageDir.mkdirs();
		
		// The file name is the current local time to the second, followed by .jpeg.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String fileName = timeStamp + ".jpeg";

		// Create a media file name
		File mediaFile = new File(mediaStorageDir, fileName);
		
		String createUri = "file://" + TypefaceUtils.imageFolderPath + "/" + fileName;

		// Set before writing so the catch block below can clear it; readers must treat null as
		// meaning no saved image.
		AddTextAndStickerActivity.savedImagePath = TypefaceUtils.imageFolderPath + "/" + fileName;
		Log.d("cache uri=", createUri);

		try (FileOutputStream out = new FileOutputStream(mediaFile)) {
			// Quality 100 is the highest JPEG setting; a false return from compress is turned into
			// an exception so it takes the same failure path.
			if (!pictureBitmap.compress(
					Bitmap.CompressFormat.JPEG, 100, out)) {
				throw new IOException("JPEG not written: " + mediaFile);
			}
			out.flush();
			out.close();
			// The media scan broadcast lets the system media scanner index the new file.
			activity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.fromFile(mediaFile)));

		} catch (Exception e) {
			e.printStackTrace();
			// No picture was written, so there is nothing to share
			AddTextAndStickerActivity.savedImagePath = null;
		}

		return null;
	}

	
	protected void finishSave(Void result) {

		super.onPostExecute(result);

		try {
			progressDialog.dismiss();
			progressDialog = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (AddTextAndStickerActivity.savedImagePath == null) {
			Toast.makeText(activity.getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
		} else {
			activity.openShareScreen();
		}


	}

	@Override
	protected Void doInBackground(Void... arg0) {

		return saveImageInCache(arg0);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishSave(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity,R.style.AppAlertDialog);
		progressDialog.setMessage("Saving image");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

}
