package app.camera.util;

import com.google.android.gms.internal.ads.gq1;

import androidx.work.Data;

public final class WorkProgress {

    public final String workSpecId;
    public final Data progress;

    /**
     * Both arguments are checked by gq1.f, with their names, before storing.
     */
    public WorkProgress(String workSpecId, Data progress) {
        gq1.f("workSpecId", workSpecId);
        gq1.f("progress", progress);
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
