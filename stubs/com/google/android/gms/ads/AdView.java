package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's banner: an empty view, no ad is ever loaded.
 */
public class AdView extends a6.k_2 {
    public AdView(Context context) {
        super(context);
    }
}
