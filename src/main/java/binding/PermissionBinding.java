package binding;

import android.view.View;

/**
 * The permission screen's view binding: its root, the settings button and the rationale.
 */
public final class PermissionBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final int kind;

    public PermissionBinding(View root, View firstView, View secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }
}
