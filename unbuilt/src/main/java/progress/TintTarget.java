/*
 * Reacts to a drawable animation's start and end for a progress indicator or an indicator view,
 * with kind choosing the reaction.
 */
package progress;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.DrawableTarget;

import widgets.IndicatorView;

import tint.TintUtils;

public final class TintTarget extends DrawableTarget {

    public final int kind;
    public final View view;

    public TintTarget(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Kind 0 leaves indeterminate mode and applies the stored pending progress and animate
        // flag. Kind 1 applies the pending visibility unless visibility is locked. Any other kind
        // reapplies the view's tint list, when it has one.
        switch (this.kind) {
            case 0:
                ProgressIndicator progressIndicator = (ProgressIndicator) this.view;
                progressIndicator.setIndeterminate(false);
                progressIndicator.applyProgress(progressIndicator.pendingProgress, progressIndicator.pendingAnimated);
                break;
            case 1:
                ProgressIndicator progressIndicator2 = (ProgressIndicator) this.view;
                if (!progressIndicator2.visibilityLocked) {
                    progressIndicator2.setVisibility(progressIndicator2.pendingVisibility);
                }
                break;
            default:
                ColorStateList colorStateList = ((IndicatorView) this.view).tintList;
                if (colorStateList != null) {
                    TintUtils.setTintList(drawable, colorStateList);
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        // Only kind 2 acts on start. It tints the drawable with the color for the view's current
        // state, falling back to the list's default color, and does nothing when the view has no
        // tint list.
        switch (this.kind) {
            case 2:
                IndicatorView materialButton = (IndicatorView) this.view;
                ColorStateList colorStateList = materialButton.tintList;
                if (colorStateList != null) {
                    TintUtils.setTint(drawable, colorStateList.getColorForState(materialButton.currentState, colorStateList.getDefaultColor()));
                }
                break;
        }
    }
}
