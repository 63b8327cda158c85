/*
 * Builds one filter tile. It inflates the filter item layout into itself, finds its image and
 * label children, and sets a minimum size from one dimension. It then fills the image, background
 * and label from the attributes given to the view. If either child is absent, construction ends
 * with a NullPointerException naming that ID.
 */
package com.ixnetia.ocr.batch_processing.crop_image.ui;

import app.main.ThemeAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;

import androidx.viewbinding.ViewBindings;

public final class ImageFilterView extends ConstraintLayout {
    public ImageFilterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.filter_item, this);
        // i tracks the ID currently being looked up, so the failure message at the end names
        // whichever child was missing.
        int i = R.id.filter_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.filter_image);
        if (imageView != null) {
            i = R.id.filter_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.filter_text);
            if (textView != null) {
                // Width and height both use filter_item_size, so the tile is at least a square of
                // that size.
                setMinWidth(getResources().getDimensionPixelSize(R.dimen.filter_item_size));
                setMinHeight(getResources().getDimensionPixelSize(R.dimen.filter_item_size));
                // No default style attribute or resource is given, so only values from the view's
                // attribute set and theme apply. The array is recycled once all three values are
                // read.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ThemeAttrs.attributes, 0, 0);
                imageView.setImageDrawable(obtainStyledAttributes.getDrawable(6));
                imageView.setBackground(obtainStyledAttributes.getDrawable(1));
                textView.setText(obtainStyledAttributes.getText(15));
                obtainStyledAttributes.recycle();
                return;
            }
        }
        // Reached only when one of the two lookups above returned null.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
