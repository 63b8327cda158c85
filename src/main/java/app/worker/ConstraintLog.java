package app.worker;

import com.google.android.gms.internal.ads.gq1;

import androidx.work.Logger;

/**
 * TAG is built once when the class loads and shared by every constraint-tracking log call.
 */
public abstract class ConstraintLog {
    public static final String TAG;

    static {
        final String tagWithPrefix = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        gq1.e("tagWithPrefix(\"ConstraintTrkngWrkr\")", tagWithPrefix);
        TAG = tagWithPrefix;
    }
}
