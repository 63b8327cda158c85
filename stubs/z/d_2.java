package z;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stand-in for the view-binding library's helper under the shrunk app's obfuscated name: q finds a
 * child view by id (ViewBindings.findChildViewById).
 */
public class d_2 {
    public static <T extends View> T q(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
