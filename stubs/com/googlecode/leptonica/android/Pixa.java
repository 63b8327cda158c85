package com.googlecode.leptonica.android;

/**
 * Stand-in for the Leptonica image array of the OCR library: the regions found on a page, as
 * their boxes.
 */
public final class Pixa {
    public final Boxa boxa = new Boxa();
}
