package app.main;

/**
 * The attributes a filter tile reads, in ascending id order: index 1 is its background, 6 its
 * image and 15 its label.
 */
public final class ThemeAttrs {
    public static final int[] attributes = {
            android.R.attr.scrollY, android.R.attr.background, android.R.attr.padding, android.R.attr.paddingLeft,
            android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.src, android.R.attr.scaleType,
            android.R.attr.adjustViewBounds, android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.tint,
            android.R.attr.baselineAlignBottom, android.R.attr.cropToPadding, android.R.attr.textOn, android.R.attr.text,
    };

    private ThemeAttrs() {
    }
}
