package a6;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.BaseAdView;

/**
 * Stand-in for an obfuscated class of the ads SDK (the banner view base), as the shrunk app names it: it keeps its size and unit and loads no ad
 */
public class k_2 extends BaseAdView {
    private g_2 adSize;
    private String adUnitId;
    private AdListener listener;

    public k_2(Context context) {
        super(context);
    }

    public final void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: the stand-in has none, so the listener hears that loading failed. */
    public final void b(f_2 request) {
        if (listener != null) {
            listener.onAdFailedToLoad("no ad");
        }
    }
}
