package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener: told when a banner loads or fails.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(String error) {
    }
}
