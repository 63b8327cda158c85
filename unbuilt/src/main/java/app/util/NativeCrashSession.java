/*
 * Tracks the current native-crash session id and answers whether crash data exists by looking up
 * per-session files through the settings provider. beginSession records the id that hasCrashData
 * checks, so hasCrashData returns false until some session has begun.
 */
package app.util;

import com.google.firebase.crashlytics.ndk.a_2;

import crashreport.NativeCrashListener;
import crashreport.SettingsListener;

import app.camera.util.TaggedHolder;

import java.io.File;

import session.ReportStore;
import session.SessionCallback;

import clienttelemetry.TelemetryCallbacks;

/**
 * Native crash reporting component backed by per-session files.
 */
public final class NativeCrashSession implements NativeCrashListener {
    public String sessionId;
    public final SettingsProvider settingsProvider;
    public final boolean sendImmediately;

    public NativeCrashSession(SettingsProvider settingsProvider, boolean sendImmediately) {
        this.settingsProvider = settingsProvider;
        this.sendImmediately = sendImmediately;
    }

    @Override
    public final SettingsListener createFileRequest(String sessionId) {
        return new TelemetryCallbacks(17, settingsProvider.getSessionFiles(sessionId));
    }

    @Override
    public final boolean hasCrashData() {
        String currentSessionId = sessionId;
        return currentSessionId != null && hasNativeFiles(currentSessionId);
    }

    @Override
    public final boolean hasNativeFiles(String sessionId) {
        TaggedHolder sessionData = settingsProvider.getSessionFiles(sessionId).sessionData;
        if (sessionData != null) {
            File primary = (File) sessionData.primary;
            // Data counts as present when the primary file exists on disk or a secondary report
            // store is set; a primary that is set but missing still falls through to the secondary
            // test.
            if (primary != null && primary.exists() || (ReportStore) sessionData.secondary != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final synchronized void beginSession(String sessionId, String appSessionId, long timestamp, SessionCallback callback) {
        // The id is stored even when sendImmediately is false, so hasCrashData sees this session
        // either way.
        this.sessionId = sessionId;
        a_2 session = new a_2(this, sessionId, appSessionId, timestamp, callback);
        // The new session object has a() called on it at once only when sendImmediately is true.
        if (sendImmediately) {
            session.a();
        }
    }
}
