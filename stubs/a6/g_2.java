package a6;

import android.content.Context;

/**
 * Stand-in for an obfuscated class of the ads SDK (the banner size), as the shrunk app names it: a width and height in dp
 */
public final class g_2 {
    public final int widthDp;
    public final int heightDp;

    private g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The adaptive banner size for a width in dp: a sixth of it high, 50 dp at least. */
    public static g_2 b(Context context, int widthDp) {
        return new g_2(widthDp, Math.max(50, widthDp / 6));
    }

    /** The width in pixels. */
    public final int c(Context context) {
        return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
    }

    /** The height in pixels. */
    public final int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
