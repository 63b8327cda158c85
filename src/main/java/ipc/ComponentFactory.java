/*
 * Gathers several unrelated factories and helpers in one class, with the int kind field picking
 * which object the shared interface methods return. Static helpers compute tab indicator
 * rectangles, lazily open the document Room database and test for the main thread.
 * applyIndicatorBounds builds on getTabIndicatorRect to slide an indicator drawable between two
 * tabs. createService and createCrypto switch on kind, so the constructor used fixes their output.
 * parseSettings turns a settings JSON object into AppSettings, filling in defaults for missing
 * keys, and processComponents rewrites the named components of a registrar.
 */
package ipc;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.components.ComponentRegistrar;
import com.ixnetia.ocr.documents.DocumentDatabase;


import source.SettingsSource;

import com.google.android.material.internal.ViewUtils;


import app.chunk.ThreadFactoryHolder;
import app.chunk.ThreadNameFactory;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import common.CompatUtilsKt;
import common.HandlerHolder;
import common.SettingsConsumer;

import components.ComponentInfo;
import components.ComponentRegistrarListener;

import migrations.DocumentMigrations;

import tabs.TabIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionLimits;

import dependency.ComponentDependency;

import listener.SettingsListener;

import com.google.android.material.animation.AnimationUtils;

import hooks.ComponentListener;

import reports.ReportStore;

import features.FeatureFlags;

import settings.AppSettings;
import settings.SettingsParser;

public class ComponentFactory implements SettingsConsumer, ComponentListener, SettingsSource, SettingsListener, SettingsParser, ComponentRegistrarListener {

    // Selects which variant the shared methods below produce.
    public int kind;

    public ComponentFactory(int kind) { this.kind = kind; }

    /**
     * Returns an empty RectF for a null view, and the view's full bounds when the layout draws
     * full-width indicators or the view is not a TabIndicatorView; otherwise it centres a box of
     * the content size on the view.
     */
    public static RectF getTabIndicatorRect(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }

        if (tabLayout.isTabIndicatorFullWidth() || !(view instanceof TabIndicatorView)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }

        TabIndicatorView tabView = (TabIndicatorView) view;
        int contentWidth = tabView.getContentWidth();
        int contentHeight = tabView.getContentHeight();
        // The width is raised to at least 24dp, so a narrow label still gets a visible indicator,
        // while the height is used as reported.
        int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
        if (contentWidth < minWidth) {
            contentWidth = minWidth;
        }

        int left = tabView.getLeft();
        int right = tabView.getRight();
        // Integer division throughout: a view from 100 to 300 with content 60 wide gives a centre
        // of 200, a half width of 30 and a rect from 170 to 230.
        int centerX = (right + left) / 2;
        int top = tabView.getTop();
        int bottom = tabView.getBottom();

        int centerY = (bottom + top) / 2;

        int halfWidth = contentWidth / 2;
        int halfHeight = contentHeight / 2;
        return new RectF(centerX - halfWidth, centerY - halfHeight, halfWidth + centerX, centerY + halfHeight);
    }

    /**
     * Returns the instance held in DocumentDatabase.instance, building it only on first use; later
     * calls return that stored object whatever context they pass.
     */
    public static DocumentDatabase getDocumentDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DocumentDatabase instance = DocumentDatabase.instance;
        if (instance == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, DocumentDatabase.class, "Transactions");
            // Added before build() so the built database carries this migration for opening a file
            // created with an older schema.
            builder.addMigrations(DocumentMigrations.MIGRATION);
            instance = (DocumentDatabase) builder.build();
            DocumentDatabase.instance = instance;
        }
        return instance;
    }

    /**
     * True only when the calling thread's looper is the main looper; a thread without a looper
     * gets null here, so the result is false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override 
    public final Object createService() {
        // Kind 1 returns the shared HandlerHolder.handler and kind 4 a new ThreadFactoryHolder.
        // Every other kind, including 2 and 10 from the other constructors, creates a new
        // single-thread executor named by ThreadNameFactory on each call.
        switch (this.kind) {
            case 1: {
                Handler handler = HandlerHolder.handler;
                CompatUtilsKt.checkNotNull(handler);
                return handler;
            }
            case 4:
                return new ThreadFactoryHolder();
            default: {
                ExecutorService executorService =
                        Executors.newSingleThreadExecutor(ThreadNameFactory.INSTANCE);
                CompatUtilsKt.checkNotNull(executorService);
                return executorService;
            }
        }
    }

    @Override
    public final List processComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        List components = componentRegistrar.getComponents();
        int size = components.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                break;
            }
            Object component = components.get(index);
            // Components without a name are added as the same object, unchanged.
            if (((ComponentInfo) component).name != null) {
                String name = ((ComponentInfo) component).name;
                ComponentDependency dependency = new ComponentDependency(1, (ComponentInfo) component, name);
                // Copies every field except the sixth, which becomes the dependency just built
                // around the original component and its name.
                ComponentInfo wrapped = new ComponentInfo(name, ((ComponentInfo) component).interfaces, ((ComponentInfo) component).dependencies, ((ComponentInfo) component).instantiation, ((ComponentInfo) component).type, dependency, ((ComponentInfo) component).events);
                arrayList.add(wrapped);
            } else {
                arrayList.add((ComponentInfo) component);
            }
            index++;
        }
        return arrayList;
    }

    /**
     * This getter, the other directory getters and getReportStore return null for every kind.
     */
    @Override
    public final File getCacheDirectory() { return null; }

    @Override
    public final File getDataDirectory() { return null; }

    /**
     * Moves the drawable's horizontal edges between the indicator rects of the start and end tabs
     * by the given fraction. Both rects are truncated to int before interpolating.
     */
    public void applyIndicatorBounds(TabLayout tabLayout, View startView, View endView, float fraction, Drawable drawable) {
        RectF startRect = getTabIndicatorRect(tabLayout, startView);
        RectF endRect = getTabIndicatorRect(tabLayout, endView);
        // With a start left of 0, an end left of 200 and a fraction of 0.5, left becomes 100; a
        // fraction of 0 keeps the start tab and 1 reaches the end tab.
        int left = AnimationUtils.lerp((int) startRect.left, (int) endRect.left, fraction);
        int right = AnimationUtils.lerp((int) startRect.right, (int) endRect.right, fraction);
        Rect bounds = drawable.getBounds();
        // Only left and right change; top and bottom are taken from the drawable's current bounds.
        drawable.setBounds(left, bounds.top, right, drawable.getBounds().bottom);
    }

    @Override
    public final AppSettings parseSettings(ComponentFactory factory, JSONObject json) throws JSONException {
        SessionLimits sessionLimits;
        json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // When there is no session object, the empty JSONObject supplies the default of 8 custom
        // exception events.
        if (json.has("session")) {
            sessionLimits = new SessionLimits(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 4);
        } else {
            sessionLimits = new SessionLimits(new JSONObject().optInt("max_custom_exception_events", 8), 4);
        }
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is missing. Its flags default to collecting reports but not ANRs or build IDs.
        JSONObject features = json.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // An explicit expires_at is used as given. Otherwise the cache duration in seconds is
        // added to the current time in milliseconds, so 3600 gives one hour from now. The cast to
        // long comes before the multiplication so it cannot overflow int.
        long expiresAt = json.has("expires_at")
                ? json.optLong("expires_at")
                : (long) cacheDuration * 1000 + System.currentTimeMillis();
        return new AppSettings(expiresAt, sessionLimits, featureFlags, uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public final File getNoBackupDirectory() { return null; }

    @Override
    public final ReportStore getReportStore() { return null; }

    @Override
    public final File getLogDirectory() { return null; }

    @Override
    public final Object createCrypto(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Kind 6 returns a Cipher, 7 a KeyFactory, 8 a Mac, any other a Signature, each for the
        // algorithm asked for. A null provider uses the default lookup.
        // NoSuchAlgorithmException is thrown when no provider offers the name.
        switch (this.kind) {
            case 6: return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 7: return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
            case 8: return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }

    @Override
    public final File getTempDirectory() { return null; }

    @Override
    public final File getFilesDirectory() { return null; }

    /**
     * Ignores its argument and sets kind to 2, which both switches handle in their default
     * branches.
     */
    public ComponentFactory(Object o) {
        this.kind = 2;
    }

    /**
     * Delegates with kind 10, which is likewise handled only by the default branches.
     */
    public ComponentFactory() {
        this(10);
    }
}
