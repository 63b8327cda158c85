/*
 * Pairs a work spec id with its progress Data in an immutable holder; the constructor throws if
 * either argument is null.
 */
package app.camera.util;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.Data;

public final class WorkProgress {

    public final String workSpecId;
    public final Data progress;

    public WorkProgress(String workSpecId, Data progress) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
