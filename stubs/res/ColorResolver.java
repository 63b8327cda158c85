package res;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/** Stand-in for androidx core's ResourcesCompat.getColor under the shrunk app's invented name. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
