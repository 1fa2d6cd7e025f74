/*
 * Shared helpers for the screens: the title font, the folder that saves go to and that My
 * Creations lists, the list of saved pictures found there, and the text sent with a share.
 */
package com.telvivel.artphotoeditorplus.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.TextView;

import com.telvivel.artphotoeditorplus.AppInfo;

import java.io.File;
import java.util.ArrayList;

public class TypefaceUtils {

    /**
     * The one folder of creations: SaveImageTask writes into imageFolderPath and My Creations
     * scans creationsPath.
     */
    public static String imageFolderPath = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), AppInfo.appName).getAbsolutePath();
    public static String creationsPath = imageFolderPath;

    /**
     * Paths of the saved pictures, filled by scanFiles.
     */
    public static ArrayList<String> creations = new ArrayList<String>();

    public static String shareMessage = "Made with " + AppInfo.appName + ".";

    /**
     * Sets the app's title font on the given text view.
     */
    public static void applyTypeface(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/segoePrint.ttf"));
    }

    /**
     * Adds the path of every picture (JPEG or PNG) in the folder to creations; a missing folder
     * adds nothing.
     */
    public static void scanFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))) {
                creations.add(file.getAbsolutePath());
            }
        }
    }
}
