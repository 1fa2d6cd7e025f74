/*
 * Small stand-in written for this project for an outside colour-picker
 * library that the app uses under hidden names. Only the members the project
 * calls; written from the callers, not from any library's source.
 */
package com.a.a;

/** Picker styles; only the one the app uses. */
public enum f {
    /** Swatch picker style used by the text colour button. */
    FLOWER
}
