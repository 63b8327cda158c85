package app.camera.util;

import com.google.android.gms.internal.ads.gq1;

import data.Params;

public final class WorkProgress {

    public final String workSpecId;
    public final Params progress;

    /**
     * Both arguments are checked by gq1.f, with their names, before storing.
     */
    public WorkProgress(String workSpecId, Params progress) {
        gq1.f("workSpecId", workSpecId);
        gq1.f("progress", progress);
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
