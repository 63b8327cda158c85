/*
 * Holds one log tag for constraint tracking, built once in the static initializer by the work
 * Logger, which adds its tag prefix.
 */
package app.worker;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Logger;

public abstract class ConstraintLog {
    public static final String TAG;

    static {
        final String tagWithPrefix = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tagWithPrefix;
    }
}
