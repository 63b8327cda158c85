package com.ixnetia.ocr;

import android.app.Application;

import app.store.OfferingsResult;

/**
 * The app's Application: the view models reach the app's resources and cache through it.
 */
public class TextFairyApplication extends Application implements androidx.work.Configuration.Provider {
    /** The running application, set when it is created. */
    public static TextFairyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** WorkManager (the language downloads) starts on first use with the default settings. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /** The offering that sells remove-ads and the entitlement it grants. */
    public OfferingsResult offeringsResult() {
        return new OfferingsResult("default", "remove_ads");
    }

    /** The entitlement that a subscription check asks for: the same remove-ads purchase. */
    public OfferingsResult subscriptionStore() {
        return offeringsResult();
    }
}
