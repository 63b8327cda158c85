package n8;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in for an obfuscated class of the material library (the snackbar), as the shrunk app names
 * it: f makes one with a text, g shows it.
 */
public final class l_2 {
    private final Snackbar snackbar;

    private l_2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static l_2 f(View view, CharSequence text) {
        return new l_2(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public final void g() {
        snackbar.show();
    }
}
