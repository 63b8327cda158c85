package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.ChipGroup;
import com.ixnetia.ocr.batch_processing.crop_image.ui.ImageFilterView;
import com.ixnetia.ocr.documents.creation.crop.CropImageView;

/**
 * The crop screen's view binding, under the name the code imports it by.
 */
public final class do_ {
    public final View root;
    public final Button d;
    public final Button e;
    public final Button f;
    public final Button g;
    public final ChipGroup j;
    public final ImageFilterView m;
    public final ImageFilterView n;
    public final Group o;
    public final Group p;
    public final CropImageView q;
    public final TextView v;
    public final ProgressBar w;

    public do_(View root, Button d, Button e, Button f, Button g, ChipGroup j, ImageFilterView m, ImageFilterView n,
            Group o, Group p, CropImageView q, TextView v, ProgressBar w) {
        this.root = root;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.j = j;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.v = v;
        this.w = w;
    }
}
