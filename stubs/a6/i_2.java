package a6;

import android.content.Context;

/**
 * Stand-in for an obfuscated class of the ads SDK (the banner view), as the shrunk app names it: an empty banner
 */
public final class i_2 extends com.google.android.gms.ads.AdView {
    public i_2(Context context) {
        super(context);
    }
}
