/*
 * Runnable that shows or hides a progress indicator, depending on the action it was built with.
 */
package progress;

import android.os.SystemClock;

public final class ShowHideRunnable implements Runnable {

    public final int action;
    public final ProgressIndicator view;

    public ShowHideRunnable(ProgressIndicator progressIndicator, int action) {
        this.action = action;
        this.view = progressIndicator;
    }

    @Override
    public final void run() {
        // Action 0 makes the view visible.
        switch (this.action) {
            case 0:
                ProgressIndicator showHideRunnable = this.view;
                if (showHideRunnable.minHideDelay > 0) {
                    SystemClock.uptimeMillis();
                }
                showHideRunnable.setVisibility(0);
                break;
            // Any other action first updates the current drawable, cast to IndeterminateDrawable,
            // and then makes the view invisible only when neither its progress drawable nor its
            // indeterminate drawable is still visible.
            default:
                ProgressIndicator progressIndicator = this.view;
                ((IndeterminateDrawable) progressIndicator.getCurrentDrawable())
                        .updateVisibility(false, false, true);
                if (progressIndicator.getProgressDrawable() == null
                        || !progressIndicator.getProgressDrawable().isVisible()) {
                    if (progressIndicator.getIndeterminateDrawable() == null
                            || !progressIndicator.getIndeterminateDrawable().isVisible()) {
                        progressIndicator.setVisibility(4);
                    }
                }
                break;
        }
    }
}
