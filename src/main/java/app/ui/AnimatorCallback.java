package app.ui;

import android.animation.AnimatorListenerAdapter;

/**
 * The end of a cell's selection animation (kind 11); the cell keeps the state it animated to.
 */
public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
