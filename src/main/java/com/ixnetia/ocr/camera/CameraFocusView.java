/*
 * Draws a two-layer focus indicator. An outer and an inner image are stacked full size and start
 * fully transparent. Each has its own inflated animator, and the two are combined into
 * focusAnimator so they run together.
 */
package com.ixnetia.ocr.camera;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;

public final class CameraFocusView extends FrameLayout {
    /**
     * Built once in the constructor and exposed for callers to start. Until it runs, both images
     * stay invisible.
     */
    public final AnimatorSet focusAnimator;

    public CameraFocusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The view's own attribute set is passed on to each child image.
        ImageView imageView = new ImageView(context, attributeSet, 0);
        imageView.setImageResource(R.drawable.focus_outer);
        context.getResources();
        // Both images fill this view.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Alpha 0 hides the image until an animator changes it.
        imageView.setAlpha(0.0f);
        addView(imageView);
        ImageView imageView2 = new ImageView(context, attributeSet, 0);
        imageView2.setImageResource(R.drawable.focus_inner);
        context.getResources();
        imageView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView2.setAlpha(0.0f);
        addView(imageView2);
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animatorArr = new Animator[2];
        Animator outerAnimator = AnimatorInflater.loadAnimator(context, R.animator.focus_outer);
        // Index 0 is the outer image and index 1 the inner one, because of the addView order
        // above. Swapping the two adds would swap which animator drives which image.
        outerAnimator.setTarget(getChildAt(0));
        animatorArr[0] = outerAnimator;
        Animator innerAnimator = AnimatorInflater.loadAnimator(context, R.animator.focus_inner);
        innerAnimator.setTarget(getChildAt(1));
        animatorArr[1] = innerAnimator;
        // Both animators start at the same moment when the set is started.
        animatorSet.playTogether(animatorArr);
        this.focusAnimator = animatorSet;
    }
}
