package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for an obfuscated class of the ads SDK (the native ad view), as the shrunk app names it:
 * an empty frame with its remove-ads button k; the stand-in shows no ad in it.
 */
public class l8_2 extends FrameLayout {
    public final TextView k;

    public l8_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        k = new TextView(context);
        k.setText(com.ixnetia.ocr.R.string.remove_ads);
        addView(k);
    }
}
