package com.ixnetia.ocr;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Only passes a fixed 0 to the base image loader module.
 */
public final class MyAppGlideModule extends AppGlideModule {
    public MyAppGlideModule() {
        super();
    }
}
