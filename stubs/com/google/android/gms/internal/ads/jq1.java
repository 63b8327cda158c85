package com.google.android.gms.internal.ads;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Stand-in for the shrunk app's obfuscated coroutine helper: n() is kotlinx's launch; j() hands a
 * task list on as the finished result.
 */
public final class jq1 {
    private jq1() {
    }

    /** launch(context) { block }; the int is the default-arguments mask that the callers pass. */
    public static Job n(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        // Bit 1 of the mask: no context given, the scope's own.
        return BuildersKt.launch(scope, (defaultsMask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /** Whether the image at the uri is on this device (a file or a content provider's). */
    public static boolean m(android.content.ContentResolver resolver, android.net.Uri uri) {
        String scheme = uri.getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }

    /** The tasks' list as the finished result. */
    public static Object j(java.util.List list) {
        return list;
    }
}
