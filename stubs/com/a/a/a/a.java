/*
 * Small stand-in written for this project for an outside colour-picker
 * library that the app uses under hidden names. Only the members the project
 * calls; written from the callers, not from any library's source.
 */
package com.a.a.a;

import android.content.DialogInterface;

/** Positive-button listener of the colour picker dialog. */
public interface a {
    /** Called on OK with the selected colour and all colours offered. */
    void onClick(DialogInterface dialog, int selectedColour, Integer[] allColours);
}
