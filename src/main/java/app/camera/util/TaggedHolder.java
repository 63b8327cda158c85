/*
 * One class serves many unrelated roles: each constructor sets an integer kind and fills two
 * untyped slots, primary and secondary, and each method casts those slots to the types it expects.
 * A method called on an instance built for another role fails with a ClassCastException or
 * NullPointerException. The roles include an image source that delegates to another source and
 * tags frames, a handler that records asset pack session updates from a Bundle, a synchronized
 * FIFO queue (primary is the head, secondary the tail), and per-key lock release with pooled
 * entries. Others parse rollouts, route analytics messages, and wrap a camera capture session.
 */
package app.camera.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import imaging.ImageListener;
import imaging.ImageSource;
import imaging.TagMap;

import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.o8_2;
import com.google.android.gms.internal.ads.qu;
import com.google.android.gms.internal.ads.st0;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

import billing.UseCaseController;

import tracking.TrackingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import assetpacks.AssetPackException;
import assetpacks.SessionCleanup;
import assetpacks.ChunkState;
import assetpacks.ArgumentChecks;
import assetpacks.PackState;
import assetpacks.SessionState;
import assetpacks.SliceState;
import assetpacks.SessionTask;
import assetpacks.SessionManager;
import assetpacks.AssetPackService;

import app.util2.MiscUtils;

import frames.ListenerRelay;
import frames.SizedFrame;

public class TaggedHolder implements ImageSource, prefs.ExpandClickListener, decode.StreamCallbacks, events.MessageListener, m8_2, bitmaps.DecodeListener, com.google.android.gms.internal.measurement.v_2, inject.Factory, SessionTask {
    /**
     * Only toString reads this value: kind 15 gets a custom string, and every other kind uses
     * Object's default.
     */
    public final int kind;
    /**
     * What this slot holds depends on the constructor that was used, and each method casts it to
     * the type it needs.
     */
    public Object primary;
    public Object secondary;

    public TaggedHolder(int i) {
        this.kind = i;
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Because generic casts are erased, this throws the original throwable unchanged. The
        // declared RuntimeException return type only lets callers write "throw
        // rethrowUnchecked(th)" so the compiler sees the path end.
        throw (T) th;
    }

    @Override
    public final Object call() {
        // Expects a SessionManager in primary and the update Bundle in secondary.
        SessionManager sessionManager = (SessionManager) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        sessionManager.getClass();
        int i = bundle.getInt("session_id");
        // A session id of 0 records nothing and returns FALSE. Every other path returns TRUE.
        if (i == 0) {
            return Boolean.FALSE;
        }
        HashMap hashMap = sessionManager.sessions;
        Integer valueOf = Integer.valueOf(i);
        // A known session id updates the stored pack state. An unknown id builds a new session
        // entirely from the bundle.
        if (hashMap.containsKey(valueOf)) {
            SessionState session = sessionManager.getSession(i);
            PackState packState = session.packState;
            int newStatus = bundle.getInt(st0.T("status", packState.packName));
            int oldStatus = packState.status;
            // When the old-to-new status pair is judged incompatible, the update is logged as
            // stale and the stored status is kept. Instead, the service is told the stored status
            // again if it is 4, 5 or 6.
            if (MiscUtils.isIncompatibleWireType(oldStatus, newStatus)) {
                Object[] objArr = {valueOf, Integer.valueOf(oldStatus)};
                SessionManager.LOG.info("Found stale update for session %s with status %d.", objArr);
                int currentStatus = packState.status;
                if (currentStatus == 4) {
                    ((AssetPackService) ((lazy.LazyService) sessionManager.serviceSource).get()).notifyCompleted(i, packState.packName);
                } else if (currentStatus == 5) {
                    ((AssetPackService) ((lazy.LazyService) sessionManager.serviceSource).get()).notifyFailed(i);
                } else if (currentStatus == 6) {
                    ((AssetPackService) ((lazy.LazyService) sessionManager.serviceSource).get()).removePacks(Arrays.asList(packState.packName));
                }
            } else {
                packState.status = newStatus;
                // Statuses 4, 5 and 6 end the session: a cleanup task is scheduled and the pack is
                // released from the tracker. Any other status only refreshes chunk availability.
                if (newStatus == 5 || newStatus == 6 || newStatus == 4) {
                    sessionManager.execute(new SessionCleanup(sessionManager, i));
                    sessionManager.packTracker.release(session.packState.packName);
                } else {
                    for (SliceState slice : (List<SliceState>) packState.slices) {
                        ArrayList<Intent> parcelableArrayList = bundle.getParcelableArrayList(st0.w0("chunk_intents", session.packState.packName, slice.sliceId));
                        if (parcelableArrayList != null) {
                            // Intents match chunks by list position. A chunk is marked available
                            // only when its intent and the intent's data are both non-null, and
                            // availability is never cleared here.
                            for (int i5 = 0; i5 < parcelableArrayList.size(); i5++) {
                                if (parcelableArrayList.get(i5) != null && parcelableArrayList.get(i5).getData() != null) {
                                    ((ChunkState) slice.chunks.get(i5)).available = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ArrayList<String> stringArrayList = bundle.getStringArrayList("pack_names");
            // A new session must name at least one pack. Only the first name is used.
            if (stringArrayList == null || stringArrayList.isEmpty()) {
                throw new AssetPackException("Session without pack received.");
            }
            String packName = stringArrayList.get(0);
            long version = bundle.getLong(st0.T("pack_version", packName));
            int status = bundle.getInt(st0.T("status", packName));
            long totalBytes = bundle.getLong(st0.T("total_bytes_to_download", packName));
            List<String> sliceIds = bundle.getStringArrayList(st0.T("slice_ids", packName));
            ArrayList slices = new ArrayList();
            // Missing slice ids or chunk intents are treated as empty lists, so a session with no
            // slices or chunks can still be created.
            if (sliceIds == null) {
                sliceIds = Collections.emptyList();
            }
            for (String sliceId : sliceIds) {
                List<Intent> chunkIntents = bundle.getParcelableArrayList(st0.w0("chunk_intents", packName, sliceId));
                ArrayList chunks = new ArrayList();
                if (chunkIntents == null) {
                    chunkIntents = Collections.emptyList();
                }
                for (Intent intent : chunkIntents) {
                    ChunkState chunk = new ChunkState();
                    // On creation, a non-null intent is enough to mark a chunk available, whether
                    // or not it carries data.
                    chunk.available = intent != null;
                    chunks.add(chunk);
                }
                String hash = bundle.getString(st0.w0("uncompressed_hash_sha256", packName, sliceId));
                long size = bundle.getLong(st0.w0("uncompressed_size", packName, sliceId));
                int patchFormat = bundle.getInt(st0.w0("patch_format", packName, sliceId), 0);
                // A non-zero patch format forces the compression format to 0. Otherwise the
                // compression format is read (default 0) and the patch format is stored as 0.
                if (patchFormat != 0) {
                    slices.add(new SliceState(sliceId, hash, size, chunks, 0, patchFormat));
                } else {
                    slices.add(new SliceState(sliceId, hash, size, chunks, bundle.getInt(st0.w0("compression_format", packName, sliceId), 0), 0));
                }
            }
            // The version tag defaults to an empty string when the bundle lacks it.
            hashMap.put(valueOf, new SessionState(i, bundle.getInt("app_version_code"), new PackState(packName, version, status, totalBytes, slices, bundle.getString(st0.T("pack_version_tag", packName), ""))));
        }
        return Boolean.TRUE;
    }

    @Override
    public final Surface getSurface() {
        // This and the other ImageSource methods forward straight to the source in primary. Frame
        // acquisition also passes each frame through wrapFrame.
        return ((ImageSource) this.primary).getSurface();
    }

    @Override
    public final void c(o8_2 error) {
        // The message joins the URL string in primary and the error on separate lines. After
        // logging, the LoadResult in secondary is completed with null.
        String str = (String) this.primary + "\n" + error.toString();
        qu.g("Failed to load URL: ".concat(str));
        ((loading.LoadResult) this.secondary).complete(null);
    }

    @Override
    public final void close() {
        ((ImageSource) this.primary).close();
    }

    @Override
    public final void onExpandClick(Preference preference) {
        ((PreferenceGroup) this.primary).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        prefs.PreferenceAdapter adapter = (prefs.PreferenceAdapter) this.secondary;
        // Removing the pending sync task before posting it leaves at most one queued run on the
        // adapter's handler.
        adapter.handler.removeCallbacks(adapter.syncTask);
        adapter.handler.post(adapter.syncTask);
        ((PreferenceGroup) this.primary).getClass();
    }

    @Override
    public final frames.Frame acquireLatestFrame() {
        return wrapFrame(((ImageSource) this.primary).acquireLatestFrame());
    }

    @Override
    public final int getFormat() {
        return ((ImageSource) this.primary).getFormat();
    }

    @Override
    public final void clearListener() {
        ((ImageSource) this.primary).clearListener();
    }

    @Override
    public final Object get() {
        // Builds a new RuntimeContext on every call, from the current values of the two sources.
        return new runtime.RuntimeContext((Context) ((provide.ValueSource) this.primary).get(), (runtime.RuntimeConfig) ((provide.ValueSource) this.secondary).get());
    }

    @Override
    public final int getHeight() {
        return ((ImageSource) this.primary).getHeight();
    }

    @Override
    public final int getWidth() {
        return ((ImageSource) this.primary).getWidth();
    }

    @Override
    public final void setListener(ImageListener listener, Executor executor) {
        ((ImageSource) this.primary).setListener(new ListenerRelay(this, listener, 1), executor);
    }

    @Override
    public final void onDecodeComplete(Bitmap bitmap, pool.BitmapPool bitmapPool) {
        try {
            // Does nothing unless the stream in secondary recorded an IOException. In that case
            // the decoded bitmap, if any, goes back to the pool before the exception is rethrown
            // unchecked.
            IOException iOException = ((streams.ExceptionCatchingStream) this.secondary).exception;
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final int getMaxImages() {
        return ((ImageSource) this.primary).getMaxImages();
    }

    @Override
    public final frames.Frame acquireNextFrame() {
        return wrapFrame(((ImageSource) this.primary).acquireNextFrame());
    }

    /**
     * Appends a "name=value" entry that toString prints for kind 15; for example add("w", 3)
     * stores "w=3", and a null value gives "w=null".
     */
    public final void add(String str, Object obj) {
        ((List) this.primary).add(CaptureUtils.concatThree(str, "=", String.valueOf(obj)));
    }

    @Override
    public final ScopeFrame m(com.google.android.gms.internal.measurement.n_2 value) {
        // The assignment goes to the object returned by copy(), and that object is the result.
        ScopeFrame copy = ((ScopeFrame) this.primary).copy();
        copy.assign((String) this.secondary, value);
        return copy;
    }

    public int captureBurst2(ArrayList arrayList, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        // The callback is wrapped together with the executor, and the handler from the
        // SessionHandler in secondary is passed to the session. The return value is the burst's
        // capture sequence id.
        camera.ExecutorCaptureCallback wrappedCallback = new camera.ExecutorCaptureCallback(executor, captureCallback);
        camera.SessionHandler sessionHandler = (camera.SessionHandler) this.secondary;
        return ((CameraCaptureSession) this.primary).captureBurst(arrayList, wrappedCallback, sessionHandler.handler);
    }

    @Override
    public final void resetMarkLimit() {
        decode.BufferedStream stream = (decode.BufferedStream) this.primary;
        synchronized (stream) {
            // Holding the stream's monitor, this sets the mark limit to the current buffer length.
            stream.markLimit = stream.buffer.length;
        }
    }

    public final void createMarkerFile() {
        try {
            crash.FileStore fileStore = (crash.FileStore) this.secondary;
            String str = (String) this.primary;
            fileStore.getClass();
            // Creates an empty marker file named by primary inside the store's files directory. If
            // the file already exists, createNewFile returns false and that is ignored; an
            // IOException is only logged.
            new File((File) fileStore.filesDir, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) this.primary), e);
        }
    }

    public final SizedFrame wrapFrame(frames.Frame frame) {
        // A null frame passes through as null and leaves any pending tag in place.
        if (frame == null) {
            return null;
        }
        TagMap tags;
        // A tag in secondary becomes a one-entry TagMap of its key and first value; without a tag,
        // the frame gets the empty map.
        if (((tagging.CaptureTag) this.secondary) == null) {
            tags = TagMap.EMPTY;
        } else {
            Pair pair = new Pair<>(((tagging.CaptureTag) this.secondary).key, ((tagging.CaptureTag) this.secondary).values.get(0));
            TagMap emptyTags = TagMap.EMPTY;
            ArrayMap arrayMap = new ArrayMap();
            arrayMap.put((String) pair.first, pair.second);
            tags = new TagMap(arrayMap);
        }
        // Clearing secondary means only the first frame wrapped after a tag is set carries it;
        // later frames get TagMap.EMPTY.
        this.secondary = null;
        // The size comes from the frame's own width and height. The new info keeps only the
        // frame's timestamp plus the tags.
        return new SizedFrame(frame, new Size(frame.getWidth(), frame.getHeight()), new wrappers.InfoWrapper(new info.FrameInfo(null, tags, frame.getInfo().getTimestamp())));
    }

    public final synchronized void enqueue(queue.QueueNode node) {
        Object obj = this.secondary;
        // An empty queue has both head and tail null. A null tail with a non-null head breaks that
        // rule and throws.
        if (((queue.QueueNode) obj) == null) {
            if (((queue.QueueNode) this.primary) == null) {
                this.secondary = node;
                this.primary = node;
            } else {
                throw new IllegalStateException("Head present, but no tail");
            }
        } else {
            ((queue.QueueNode) obj).next = node;
            this.secondary = node;
        }
        // Wakes any thread waiting in takeNext.
        notifyAll();
    }

    public final rollouts.RolloutSet parseRollouts(config.ConfigContainer container) throws errors.ConfigException {
        JSONArray jSONArray = container.rolloutMetadata;
        long j = container.fetchTime;
        HashSet hashSet = new HashSet();
        // Each rollout becomes one assignment. Any JSONException, such as a missing rolloutId or
        // variantId, aborts the whole parse with a ConfigException of code 1.
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray2 = jSONObject.getJSONArray("affectedParameterKeys");
                if (jSONArray2.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jSONArray2));
                }
                // Only the first affected key is used; an empty key array gives the key "".
                String optString = jSONArray2.optString(0, "");
                // The value lookup tries the container from primary first, then the one from
                // secondary, and falls back to "". For example, a key missing from both yields
                // parameterValue "".
                config.ConfigContainer active = ((config.ConfigCache) this.primary).getContainer();
                String str = null;
                String string2;
                if (active != null) {
                    try {
                        string2 = active.configs.getString(optString);
                    } catch (JSONException e) {
                        string2 = null;
                    }
                } else {
                    string2 = null;
                }
                if (string2 == null) {
                    config.ConfigContainer defaults = ((config.ConfigCache) this.secondary).getContainer();
                    if (defaults != null) {
                        try {
                            str = defaults.configs.getString(optString);
                        } catch (JSONException e) {
                            // The key is absent here as well; an empty value is used below.
                        }
                    }
                    if (str != null) {
                        string2 = str;
                    } else {
                        string2 = "";
                    }
                }
                int formatVersion = rollouts.RolloutAssignment.FORMAT;
                rollouts.RolloutAssignmentBuilder builder = new rollouts.RolloutAssignmentBuilder();
                if (string != null) {
                    builder.rolloutId = string;
                    String string3 = jSONObject.getString("variantId");
                    if (string3 != null) {
                        builder.variantId = string3;
                        if (optString != null) {
                            builder.parameterKey = optString;
                            builder.parameterValue = string2;
                            builder.templateVersion = j;
                            // Bit 1 of setFlags is set together with templateVersion, which is the
                            // container's fetch time.
                            builder.setFlags = (byte) (builder.setFlags | 1);
                            // Results go into a HashSet, so assignments that compare equal are
                            // kept once.
                            hashSet.add(builder.build());
                        } else {
                            throw new NullPointerException("Null parameterKey");
                        }
                    } else {
                        throw new NullPointerException("Null variantId");
                    }
                } else {
                    throw new NullPointerException("Null rolloutId");
                }
            } catch (JSONException e) {
                throw new errors.ConfigException(1, "Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new rollouts.RolloutSet(hashSet);
    }

    public final void onAnalyticsMessage(int i, Bundle bundle) {
        Object[] objArr = {Integer.valueOf(i), bundle};
        String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", objArr);
        // The message is logged only when verbose logging (level 2) is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }
        String string = bundle.getString("name");
        // Messages without a "name" string are ignored. Missing params are replaced by an empty
        // Bundle.
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            // Events whose params have "_o" equal to "clx" go to the receiver in primary; all
            // others go to the one in secondary. A null receiver drops the event.
            analytics.EventReceiver receiver = "clx".equals(bundle2.getString("_o")) ? (analytics.EventReceiver) this.primary : (analytics.EventReceiver) this.secondary;
            if (receiver != null) {
                receiver.onEvent(string, bundle2);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // For kind 15 the output is the simple class name of secondary followed by the add
            // entries in braces; for example a String with entries "a=1" and "b=2" gives
            // "String{a=1, b=2}".
            case 15:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.primary).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.primary).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public final void dispatchResult(results.FetchResult result) {
        int i = result.code;
        // Code 0 posts the result value to the callback. Any other code posts the code instead.
        // Both run on the Handler in secondary, which is the main looper for kind 21.
        if (i == 0) {
            ((Handler) this.secondary).post(new results.ResultRunnable(this, (tasks.ResultCallback) this.primary, result.value, 0));
        } else {
            ((Handler) this.secondary).post(new dispatch.CodeRunnable(this, (tasks.ResultCallback) this.primary, i, 3, 0));
        }
    }

    public final synchronized queue.QueueNode dequeue() {
        queue.QueueNode obj;
        Object obj2 = this.primary;
        obj = (queue.QueueNode) obj2;
        // Returns the head, or null when the queue is empty.
        if (((queue.QueueNode) obj2) != null) {
            queue.QueueNode next = ((queue.QueueNode) obj2).next;
            this.primary = next;
            // When the last node is removed, the tail is cleared too, keeping the both-null empty
            // state that enqueue checks.
            if (next == null) {
                this.secondary = null;
            }
        }
        return obj;
    }

    public final synchronized queue.QueueNode takeNext() throws InterruptedException {
        if (((queue.QueueNode) this.primary) == null) {
            // Waits at most one second, and only once. If the queue is still empty after a timeout
            // or an early wake-up, dequeue returns null.
            wait(1000L);
        }
        return dequeue();
    }

    public final void releaseLock(String str) {
        locks.LockEntry entry;
        synchronized (this) {
            Map map = (Map) this.primary;
            entry = (locks.LockEntry) map.get(str);
            // The key must already have an entry; the map is read and changed only under this
            // holder's monitor.
            ArgumentChecks.checkNotNull(entry);
            int i = entry.interestedThreads;
            // A count below 1 means nothing holds the key, and releasing it throws.
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + entry.interestedThreads);
            }
            int i2 = i - 1;
            entry.interestedThreads = i2;
            // When the last interested thread leaves, the entry is removed from the map and
            // returned to the pool in secondary. Removing a different entry than the one just read
            // throws instead.
            if (i2 == 0) {
                locks.LockEntry removed = (locks.LockEntry) map.remove(str);
                if (removed.equals(entry)) {
                    ((locks.LockEntryPool) this.secondary).release(removed);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + str);
                }
            }
        }
        // The lock is unlocked only after the bookkeeping, outside the monitor.
        entry.lock.unlock();
    }

    public int setRepeatingCapture(CaptureRequest captureRequest, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) {
        try {
            camera.ExecutorCaptureCallback wrappedCallback = new camera.ExecutorCaptureCallback(executor, captureCallback);
            camera.SessionHandler sessionHandler = (camera.SessionHandler) this.secondary;
            return ((CameraCaptureSession) this.primary).setRepeatingRequest(captureRequest, wrappedCallback, sessionHandler.handler);
        } catch (Throwable th) {
            // A CameraAccessException from the session is rethrown unchecked, since this method
            // declares none.
            throw rethrowUnchecked(th);
        }
    }

    public final void unregisterBillingReceiver() {
        UseCaseController useCaseController;
        useCaseController = (UseCaseController) this.secondary;
        Context context = (Context) this.primary;
        // The registered flag is reset after unregistering, so a second call logs a message
        // instead of unregistering again.
        if (useCaseController.registered) {
            context.unregisterReceiver((UseCaseController) useCaseController.owner.secondary);
            useCaseController.registered = false;
        } else {
            com.google.android.gms.internal.play_billing.q_2.e("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    /**
     * The CaptureUtils argument is not used, and both slots stay null.
     */
    public TaggedHolder(CaptureUtils utils) {
        this.kind = 6;
    }

    /**
     * Argument order: primary, kind, secondary.
     */
    public TaggedHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Same fields as the constructor above, but in a different order: secondary first, then
     * primary, then kind.
     */
    public TaggedHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TaggedHolder(String str, loading.LoadResult loadResult) {
        this.kind = 13;
        this.primary = str;
        this.secondary = loadResult;
    }

    public TaggedHolder(TrackingService trackingService) {
        this.kind = 18;
        this.secondary = trackingService;
    }

    /**
     * Sets up the add/toString pair: secondary supplies the class name and primary collects the
     * entries.
     */
    public TaggedHolder(Object obj) {
        this.kind = 15;
        frames.Checks.checkNotNull(obj);
        this.secondary = obj;
        this.primary = new ArrayList();
    }

    public TaggedHolder(listeners.StateListener stateListener) {
        // The Handler is bound to the main looper, so dispatchResult callbacks run on the main
        // thread.
        this.kind = 21;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = stateListener;
    }

    public TaggedHolder(Context context, billing.PurchasesListener purchasesListener, ReceiverCallback receiverCallback) {
        this.kind = 7;
        this.primary = context;
        this.secondary = new UseCaseController(this, purchasesListener, receiverCallback);
    }

    /**
     * Sets up releaseLock: a map from key to lock entry and a pool that takes back released
     * entries.
     */
    public TaggedHolder() {
        this.kind = 9;
        this.primary = new HashMap();
        this.secondary = new locks.LockEntryPool(0);
    }

    public TaggedHolder(app.crop.Database database) {
        this.kind = 0;
        this.primary = database;
        this.secondary = new StatementAdapter(this, database, 3);
    }

    public TaggedHolder(CameraCaptureSession cameraCaptureSession, camera.SessionHandler sessionHandler) {
        this.kind = 2;
        // The getClass() call throws a NullPointerException if the session is null, before
        // anything is stored.
        cameraCaptureSession.getClass();
        this.primary = cameraCaptureSession;
        this.secondary = sessionHandler;
    }

    public TaggedHolder(ImageSource imageSource) {
        // secondary stays null, so frames carry no tag until one is set.
        this.kind = 3;
        this.primary = imageSource;
    }
}
