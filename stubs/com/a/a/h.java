/*
 * Small stand-in written for this project for an outside colour-picker
 * library that the app uses under hidden names. Only the members the project
 * calls; written from the callers, not from any library's source.
 */
package com.a.a;

/** Told when the user taps a colour (before confirming). */
public interface h {
    /** Called with the colour just selected. */
    void a(int selectedColour);
}
