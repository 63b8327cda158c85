/*
 * Ties a view's visibility to an animation. With kind 0 the view becomes VISIBLE when the
 * animation starts; with kind 1 it becomes GONE when the animation ends. Any other kind, and any
 * callback a kind does not handle, falls through to the adapter's empty default, so the view is
 * left as it was.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorVisibilityListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;

    public AnimatorVisibilityListener(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.kind == 0) {
            Intrinsics.checkNotNullParameter(animator, "animation");
            this.view.setVisibility(View.VISIBLE);
        } else {
            super.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.kind == 1) {
            Intrinsics.checkNotNullParameter(animator, "animation");
            this.view.setVisibility(View.GONE);
        } else {
            super.onAnimationEnd(animator);
        }
    }
}
