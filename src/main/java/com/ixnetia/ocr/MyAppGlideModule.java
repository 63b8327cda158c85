package com.ixnetia.ocr;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide with its default options.
 */
public final class MyAppGlideModule extends AppGlideModule {
    public MyAppGlideModule() {
        super();
    }
}
