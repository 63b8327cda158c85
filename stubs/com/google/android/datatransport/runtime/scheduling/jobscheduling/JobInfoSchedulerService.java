package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class JobInfoSchedulerService {
    public JobInfoSchedulerService(Object... args) {
    }

    public static int X;

    public <T> T jobFinished(Object... args) {
        return null;
    }
}
