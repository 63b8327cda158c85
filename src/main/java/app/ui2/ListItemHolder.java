/*
 * Caches a list row's title, date and page number views so they are looked up once per row view.
 */
package app.ui2;

import android.widget.TextView;

public final class ListItemHolder {
    public TextView dateView;
    public TextView pageNumberView;
    public TextView titleView;
}
