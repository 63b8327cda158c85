/*
 * Effect to save the chosen filter's ordinal in the text preferences.
 */
package app.crop;

import android.app.Application;
import android.content.Context;

public final class SetFilter extends EntryController {
    public final Context context;
    public final CropFilter filter;

    public SetFilter(Application application, CropFilter cropFilter) {
        this.context = application;
        this.filter = cropFilter;
    }
}
