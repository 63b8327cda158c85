/*
 * Gathers many unrelated callback interfaces into one class, so that each instance holds an
 * integer kind and an untyped delegate. Every callback method casts the delegate to the one type
 * it needs, so an instance works only with the methods that match its delegate. Only provide and
 * apply branch on kind; the other methods ignore it. The binder path runs from
 * ClientTelemetryClient, which wraps a TelemetryPayload, to execute, which marshals that payload
 * for the ClientTelemetryProxy held by a TelemetryServiceClient. The rest are small adapters:
 * latch countdowns, session-file getters, text-to-speech init handling, window-inset padding,
 * image downscaling and logging-channel selection.
 */
package clienttelemetry;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;
import com.google.android.gms.internal.ads.sc_2;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.Scale;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.documents.viewing.single.tts.TextToSpeechControls;

import layout.PaddingState;

import widget.WindowInsetsHandler;

import crypto.EngineRegistry;
import crypto.EngineSpec;
import crypto.StaticTable;

import viewer.MenuHost;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.task.TaskFailureListener;
import app.task.TaskSuccessListener;
import app.util.NativeSessionFiles;
import app.camera.util.NodeWrapper;

import userconsent.CompatUtilsKt;
import userconsent.ComponentNode;
import userconsent.HandleProvider;
import userconsent.InstanceProvider;
import userconsent.ProviderHandle;
import userconsent.Providers;
import userconsent.SettingsConsumer;
import userconsent.SettingsSnapshot;

import menu.DocumentEntry;
import menu.MenuCallback;

import measurement.LogChannel;
import measurement.MeasurementComponent;
import measurement.MeasurementCore;
import measurement.MeasurementEventListener;
import measurement.MeasurementFrontend;
import measurement.MeasurementLogger;
import measurement.NetworkResponseHandler;
import measurement.NetworkResponseListener;

import windowinsets.SystemInsets;
import windowinsets.ViewHelpers;

import speech.SpeechInitCallback;

import diagnostics.OfferingsResult;

import reports.ReportStore;

import calls.OcrState;

import service.BoundServiceClient;
import service.ServiceClientBase;
import service.TelemetryPayload;

import tasks.AsyncResult;
import tasks.ResultMapper;
import tasks.ResultSource;

import support.ParcelSupport;

import views.ViewStateCallback;


import app.datastore.SettingsListener;

public final class TelemetryCallbacks implements OcrState, InstanceProvider, SettingsConsumer, NetworkResponseListener, MeasurementEventListener, ResultMapper, WindowInsetsHandler, MenuCallback, TaskSuccessListener, TaskFailureListener, StaticTable, SettingsListener, SpeechInitCallback {
    /**
     * Chooses the branch in provide (1 versus anything else) and apply (7 versus anything else).
     * The convenience constructors below set it to 13, 14 or 18.
     */
    public int kind;
    /**
     * Holds whatever object the active callback works on. Calling a method whose cast does not
     * match the stored object throws ClassCastException, so callers must pair each method with the
     * right delegate.
     */
    public final Object delegate;

    public TelemetryCallbacks(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object provide() {
        // Kind 1 wraps the parent of the ComponentNode delegate. Every other kind ignores the
        // delegate and wraps the shared Providers.instance handle, after that handle passes a
        // not-null check.
        switch (this.kind) {
            case 1:
                ComponentNode node = ((ComponentNode) delegate);
                return new NodeWrapper((ComponentNode) node.parent);
            default:
                ProviderHandle handle = Providers.instance;
                CompatUtilsKt.checkNotNull(handle);
                return new HandleProvider(handle);
        }
    }

    /**
     * Success and failure both count the latch down, so a thread waiting on it wakes on either
     * outcome. The result itself is not used.
     */
    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public File getMetadataFile() {
        // The file getters below each read one field of the NativeSessionFiles delegate and add no
        // logic of their own.
        return ((NativeSessionFiles) this.delegate).metadataFile;
    }

    @Override
    public File getLogFile() {
        return ((NativeSessionFiles) this.delegate).logFile;
    }

    @Override
    public void onEvent(String origin, Bundle params) {
        // TextUtils.isEmpty is true for both null and "", so only a missing or blank origin gets
        // through. Any named origin throws.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementFrontend) this.delegate).logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    @Override
    public void onNetworkResult(String url, int status, Throwable error, byte[] body, Map headers) {
        ((NetworkResponseHandler) this.delegate).handleResponse(url, status, error, body, headers);
    }

    /**
     * Mirrors onSuccess, so either outcome releases a waiter. The exception is not stored or
     * rethrown.
     */
    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public boolean onItemSelected(DocumentEntry documentEntry, MenuItem menuItem) {
        MenuHost host = (MenuHost) this.delegate;
        int state = MenuHost.menuState;
        host.getClass();
        // Returns true only when a menu handler exists and that handler declines the item, that
        // is, handleItem returns false. With no handler the result is false.
        return ((MenuHost) delegate).menuHandler != null && !((MenuHost) delegate).menuHandler.handleItem(menuItem);
    }

    /**
     * Adds the system insets onto the PaddingState in place, so every call adds on top of the
     * values stored by earlier calls. Example, left-to-right with left 10, right 20, start 4, end
     * 6: start becomes 14 and end becomes 26. Right-to-left, start becomes 24 and end becomes 16.
     */
    @Override
    public SystemInsets onApplyInsets(View view, SystemInsets insets, PaddingState padding) {
        int bottom = padding.bottom;
        padding.bottom = insets.getBottom() + bottom;
        WeakHashMap registry = ViewHelpers.viewRegistry;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In that case the physical right inset
        // belongs on the start side.
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = insets.getLeft();
        int right = insets.getRight();
        int start = padding.start;
        int newStart = start + (isRtl ? right : left);
        padding.start = newStart;
        int end = padding.end;
        int newEnd = end + (isRtl ? left : right);
        padding.end = newEnd;
        // Top padding is passed through unchanged; only bottom, start and end take on insets.
        view.setPaddingRelative(newStart, padding.top, newEnd, padding.bottom);
        return insets;
    }

    /**
     * Keeps only the latest snapshot, so a later call replaces the one stored before it.
     */
    @Override
    public void consume(SettingsSnapshot settings) {
        ((AtomicReference) this.delegate).set(settings);
    }

    @Override
    public File getUserFile() {
        return ((NativeSessionFiles) this.delegate).userFile;
    }

    @Override
    public ReportStore getReportStore() {
        // Returns null when no session data exists. Otherwise it returns the secondary part, while
        // getSessionDataFile returns the primary part.
        return ((NativeSessionFiles) this.delegate).sessionData != null ? (ReportStore) ((NativeSessionFiles) this.delegate).sessionData.secondary : null;
    }

    @Override
    public void execute(BoundServiceClient client, Object resultSource) {
        try {
            Parcelable payload = (TelemetryPayload) this.delegate;
            // Fails with ClassCastException unless the client is a TelemetryServiceClient and its
            // service interface is the ClientTelemetryProxy that createServiceInterface builds.
            ServiceClientBase serviceClient = (TelemetryServiceClient) client;
            ResultSource source = (ResultSource) resultSource;
            sc_2 proxy = (ClientTelemetryProxy) serviceClient.getServiceInterface();
            // The parcel comes from Android's pool and goes back in the finally below, even when
            // transact throws.
            Parcel parcel = Parcel.obtain();
            // Binder convention puts the interface token first, so the receiving side can check
            // the descriptor before it reads the payload.
            parcel.writeInterfaceToken(proxy.Z);
            int marker = ParcelSupport.marker;
            // A leading 0 marks a missing payload, 1 a present one.
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                // Flags 0 is a plain write, without PARCELABLE_WRITE_RETURN_VALUE.
                payload.writeToParcel(parcel, 0);
            }
            try {
                // One-way call to transaction 1 of the telemetry service.
                proxy.Y.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Completed with null only after transact returns normally. Any throwable skips this,
            // so the source stays incomplete and the error goes to the caller.
            source.complete(null);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only tells the compiler that the
            // method ends, and the original exception type reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(AsyncResult task) {
        // Kind 7 copies the delegate collection into a fresh ArrayList before passing it on, so
        // later changes to the delegate don't reach that list. Other kinds return null, and the
        // task argument is never read.
        switch (this.kind) {
            case 7:
                ArrayList list = new ArrayList();
                list.addAll((Collection) this.delegate);
                return jq1.j(list);
            default:
                return null;
        }
    }

    @Override
    public void onInitError() {
        // finishInit runs first on both the error and success paths. Here it is followed by a long
        // toast, since duration 1 is Toast.LENGTH_LONG.
        TextToSpeechControls.finishInit((TextToSpeechControls) this.delegate);
        Toast.makeText(((TextToSpeechControls) this.delegate).getContext(), R.string.tts_init_error, 1).show();
    }

    /**
     * Left empty on purpose: mode changes need no handling in this adapter.
     */
    @Override
    public void onModeChange(DocumentEntry documentEntry) {
    }

    @Override
    public File getSessionDataFile() {
        // Null when no session data exists. Otherwise the primary part is cast to File.
        return ((NativeSessionFiles) this.delegate).sessionData != null ? (File) ((NativeSessionFiles) this.delegate).sessionData.primary : null;
    }

    @Override
    public Object create() throws GeneralSecurityException {
        // The providers are tried in this fixed order of preference, and names not installed on
        // the device are skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        EngineRegistry registry = EngineRegistry.INSTANCE;
        ArrayList providers = new ArrayList();
        for (int index = 0; index < 3; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator iterator = providers.iterator();
        Exception firstError = null;
        // Returns the first provider that works, else reports the first failure.
        while (iterator.hasNext()) {
            try {
                // The first provider whose createFor succeeds wins. For example, if only
                // AndroidOpenSSL and Conscrypt are present and AndroidOpenSSL throws, the
                // Conscrypt result is returned.
                return ((EngineSpec) this.delegate).createFor((Provider) iterator.next());
            } catch (Exception error) {
                if (firstError == null) {
                    firstError = error;
                }
            }
        }
        // When no named provider is installed, firstError stays null and the exception has no
        // cause.
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    @Override
    public File getBinaryImagesFile() {
        return ((NativeSessionFiles) this.delegate).binaryImagesFile;
    }

    @Override
    public void onInitSuccess() {
        TextToSpeechControls.finishInit((TextToSpeechControls) this.delegate);
        // onInitSucceeded runs only after finishInit, keeping the same order as the error path.
        TextToSpeechControls.onInitSucceeded((TextToSpeechControls) this.delegate);
    }

    @Override
    public File getSessionFile() {
        return ((NativeSessionFiles) this.delegate).sessionFile;
    }

    public final void hideView(View view) {
        // Only an attached view is set to View.GONE (8). The state callback gets 0 either way,
        // even for a detached view.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateCallback) this.delegate).onStateChanged(0);
    }

    public final Pair<Pix, Float> scalePix(Pix pix, int maxWidth, int maxHeight) {
        float fitRatio;
        Intrinsics.checkNotNullParameter(pix, "pix");
        // An image that already fits gets a ratio of 1. Otherwise the tighter of the two axis
        // ratios is used, so both sides end within bounds.
        if (pix.getWidth() <= maxWidth && pix.getHeight() <= maxHeight) {
            fitRatio = 1.0f;
        } else {
            fitRatio = Math.min(maxWidth / ((float) pix.getWidth()), maxHeight / ((float) pix.getHeight()));
        }
        float inverseRatio = 1.0f / fitRatio;
        int width = pix.getWidth();
        int sampleSize = 1;
        // Halve until the image fits, counting the power-of-two factor.
        for (int height = pix.getHeight(); height > maxHeight || width > maxWidth; height /= 2) {
            width /= 2;
            sampleSize *= 2;
        }
        float sampleFactor = (float) sampleSize;
        float scale = 1.0f;
        if (sampleFactor != 0.0f) {
            // inverseRatio is 1 when the image fits and above 1 when it doesn't, so both examples
            // take the 1/sampleSize branch. 4000x3000 gets a scale of 0.5 (exact fit ratio also
            // 0.5). 2500x1000 also gets 0.5, even though 0.8 would fit: the result is a
            // power-of-two reduction, not the exact fit.
            if (inverseRatio < 1.0f && inverseRatio > 0.5f) {
                scale = (float) (1 / Math.pow(2, 0.5d));
            } else if (!(inverseRatio <= 0.5f)) {
                scale = 1.0f / sampleFactor;
            } else {
                scale = (float) (1 / Math.pow(2, 0.25d));
            }
        }
        OfferingsResult.logDebug("scaling pix(" + pix.getWidth() + ", " + pix.getHeight() + ") by " + scale + " for (" + maxWidth + ", " + maxHeight + ")");
        return new Pair<>(Scale.b(pix, scale), scale);
    }

    public final void dispatchEvent(int kind, String name, List args, boolean currentActivity, boolean includeAutulaEvents) {
        LogChannel channel;
        MeasurementLogger logger;
        // Kind is 1-based: 1 picks verbose, 2 the error family, 4 debug and 5 the warning family.
        // Everything else, 3 included, falls to info.
        switch (kind - 1) {
            case 0:
                logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                // Each branch checks that the logger is initialized before it reads a channel from
                // it.
                MeasurementCore.checkInitialized(logger);
                channel = logger.verbose;
                break;
            case 1:
                // In the error and warning families, currentActivity picks the service channel
                // first. Otherwise a false includeAutulaEvents picks the monitor channel, and only
                // when both flags allow does the plain channel get used.
                if (currentActivity) {
                    logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.errorService;
                } else if (!includeAutulaEvents) {
                    logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.errorMonitor;
                } else {
                    logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.error;
                }
                break;
            case 3:
                logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                MeasurementCore.checkInitialized(logger);
                channel = logger.debug;
                break;
            case 4:
                if (currentActivity) {
                    logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.warningService;
                } else if (!includeAutulaEvents) {
                    logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.warningMonitor;
                } else {
                    logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                    MeasurementCore.checkInitialized(logger);
                    channel = logger.warning;
                }
                break;
            default:
                logger = ((MeasurementCore) ((MeasurementComponent) this.delegate).core).logger;
                MeasurementCore.checkInitialized(logger);
                channel = logger.info;
                break;
        }
        // One to three args go along with the message. With none, or more than three, only the
        // name is logged and the args are dropped.
        int size = args.size();
        // Example: args of size 2 skips the size-3 test and logs through messageWithPair, while
        // size 0 or 4 reaches message(name) alone.
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.message(name);
                    return;
                } else {
                    channel.messageWithTriple(name, args.get(0), args.get(1), args.get(2));
                    return;
                }
            }
            channel.messageWithPair(name, args.get(0), args.get(1));
            return;
        }
        channel.messageWith(name, args.get(0));
    }

    /**
     * Kind 13 with a fresh latch of count one, so a single onSuccess or onFailure call releases
     * any waiter.
     */
    public TelemetryCallbacks() {
        this.kind = 13;
        this.delegate = new CountDownLatch(1);
    }

    /**
     * Kind 18 stores the OfferingsResult as the delegate.
     */
    public TelemetryCallbacks(OfferingsResult offeringsResult) {
        this.kind = 18;
        this.delegate = offeringsResult;
    }

    /**
     * Kind 14 pairs the EngineSpec with create, which casts the delegate back to EngineSpec.
     */
    public TelemetryCallbacks(EngineSpec engineSpec) {
        this(14, engineSpec);
    }

    // Rethrows checked exceptions (such as a failed binder call) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast checks nothing and the original throwable
        // propagates unchanged. The declared return type exists only to let callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
