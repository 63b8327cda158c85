/*
 * Hosts a banner ad and tears it down when the container leaves the window. On detach it destroys
 * its first child as an AdView and then removes all children.
 */
package com.ixnetia.ocr.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import androidx.core.view.ViewGroupKt;

public final class AdContainer extends FrameLayout {
    public AdContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroy the first child view, if any, before dropping all children.
        Iterator it = ViewGroupKt.iterator(this);
        // Only the first child is destroyed, and the cast requires it to be an AdView. With no
        // children, destroy is skipped but the container is still cleared.
        BaseAdView bannerView = (AdView) (!it.hasNext() ? null : it.next());
        if (bannerView != null) {
            bannerView.destroy();
        }
        // Clearing comes after destroy, so the ad is released while it is still attached to this
        // container.
        removeAllViews();
    }
}
