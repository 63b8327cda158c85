/*
 * Tints colours to show elevation. The constructor fetches the overlay flag, the overlay, accent
 * and surface colours and the display density once. compositeElevation then blends in the overlay
 * colour by an amount that grows with elevation and adds a faint accent on top.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.internal.ads.jq1;
import com.google.android.gms.internal.ads.st0;
import com.ixnetia.ocr.R;
import i1.a_2;

public final class ElevationOverlay {
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;
    public final boolean enabled;
    public final int accentColor;
    /**
     * Math.round(5.1000000000000005) gives 5.
     */
    public static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(5.1000000000000005);

    public ElevationOverlay(Context context) {
        Context context2 = context;
        boolean enabled = jq1.q(context2, R.attr.elevationOverlayEnabled, false);
        int color = st0.k(context2, R.attr.elevationOverlayColor, 0);
        int color2 = st0.k(context2, R.attr.elevationOverlayAccentColor, 0);
        int color3 = st0.k(context2, R.attr.colorSurface, 0);
        float f2 = context2.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = color;
        this.accentColor = color2;
        this.surfaceColor = color3;
        this.density = f2;
    }

    public final int compositeElevation(int i, float f) {
        boolean z = this.enabled;
        if (z) {
            // Applies only when enabled and when a_2.d(colour, 255) equals surfaceColor; any other
            // colour comes back unchanged.
            if (a_2.d(i, 255) == this.surfaceColor) {
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            return i;
        }
        float f2 = this.density;
        // A non-positive density or elevation gives 0. For example, an elevation equal to the
        // density gives (ln 2 × 4.5 + 2) / 100 ≈ 0.051.
        if (f2 <= 0.0f || f <= 0.0f) {
            f = 0.0f;
        } else {
            // overlay strength grows logarithmically with the elevation, capped at 1
            f = Math.min(((float) Math.log1p(f / f2) * 4.5f + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(i);
        int blend = st0.r(f, a_2.d(i, 255), this.overlayColor);
        // The accent is added only when some overlay applies and accentColor is not 0.
        if (f > 0.0f) {
            int i2 = this.accentColor;
            if (i2 != 0) {
                blend = a_2.b(a_2.d(i2, OVERLAY_ACCENT_ALPHA), blend);
            }
        }
        // The input's alpha, read before blending, goes to a_2.d together with the blend.
        return a_2.d(blend, alpha);
    }
}
