package app.camera.util;

import com.google.android.gms.internal.measurement.n_2;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class ScopeFrame {
    public ScopeFrame copy() {
        return new ScopeFrame();
    }

    public void assign(String name, n_2 value) {
    }
}
