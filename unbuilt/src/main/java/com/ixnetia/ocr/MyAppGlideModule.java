package com.ixnetia.ocr;

import imageloading.ImageLoaderModule;

/**
 * Only passes a fixed 0 to the base image loader module.
 */
public final class MyAppGlideModule extends ImageLoaderModule {
    public MyAppGlideModule() {
        super(0);
    }
}
