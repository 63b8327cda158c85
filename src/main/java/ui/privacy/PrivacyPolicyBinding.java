/*
 * Gathers several unrelated roles into one mutable holder, and its six fields mean different
 * things depending on which constructor filled them. The roles are a navigation deep-link builder,
 * a registry of lifecycle cameras grouped by owner, builders that check required properties before
 * creating value objects, an HTTP request builder, a custom-tabs session that sends mayLaunchUrl,
 * and view bindings for the privacy-policy screen. Each method casts the fields to the types its
 * own role expects, so calling it on an instance built for another role fails on a cast or a null.
 * In the camera registry, value maps keys to cameras, data maps owner observers to their key sets,
 * and items is a stack of started owners, with every access locked on root.
 */
package ui.privacy;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.p_2;
import androidx.lifecycle.x_2;

import b0.p0_2;

import com.google.android.gms.internal.ads.ae;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.ij0;
import com.google.android.gms.internal.ads.ut0;
import com.ixnetia.ocr.R;

import d.l_2;

import e1.d0_2;

import gc.h_2;

import http.a0_2;
import http.u_2;

import app.fragment.r1_2;

import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.s_2;

import o9.j_2;

import ui.privacy.d_2;

import app.documents.callbacks.f0_2;
import app.documents.callbacks.g0_2;
import app.documents.callbacks.i0_2;
import app.documents.callbacks.k0_2;
import app.documents.callbacks.l0_2;

import v9.g1_2;
import v9.h0_2;
import v9.l1_2;
import v9.m1_2;
import v9.n1_2;
import v9.o0_2;
import v9.t1_2;

import z.z_2;
import androidx.viewbinding.ViewBindings;

public final class PrivacyPolicyBinding {
    /**
     * Set by every constructor but read by no method in this class; it holds 2 for the camera
     * registry, 3 for deep links and 17 for requests, among other values.
     */
    public int kind;
    public Object items;
    public Object root;
    public Object data;
    public Object value;
    public Object extra;

    /**
     * Deep-link role: root holds the context, value holds the intent that createDeepLink fills
     * with extras, and items holds the destination entries. This constructor leaves the graph in
     * data null, and createDeepLink refuses to run until it is set.
     */
    public PrivacyPolicyBinding(Context context) {
        this.kind = 3;
        this.root = context;
        Intent intent;
        // An Activity gets an intent aimed at its own class. Any other context falls back to the
        // package's launch intent, or to an empty Intent when the package has none.
        if (this.root instanceof Activity) {
            intent = new Intent((Context) this.root, ((Context) this.root).getClass());
        } else {
            intent = ((Context) this.root).getPackageManager().getLaunchIntentForPackage(((Context) this.root).getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        this.value = intent;
        this.items = new ArrayList();
    }

    /**
     * Takes the context from host.a and the graph from host.j(), so instances built this way
     * already have the graph that createDeepLink and findDestination need.
     */
    public PrivacyPolicyBinding(r2.z_2 host) {
        this(host.a);
        this.kind = 3;
        this.data = host.j();
    }

    /**
     * Checks every queued destination id against the graph through findDestination and throws on
     * the first one that is absent, naming it with g0_2.b and appending the graph to the message;
     * an empty list passes.
     */
    public final void checkDestinations() {
        for (f0_2 destinationEntry : (List<f0_2>) this.items) {
            final int id = destinationEntry.a;
            if (this.findDestination(id) == null) {
                final int y0 = i0_2.y0;
                final String name = g0_2.b((Context) this.root, id);
                throw new IllegalArgumentException(ij0.s("Navigation destination ", name,
                        " cannot be found in the navigation graph ").append((l0_2) this.data).toString());
            }
        }
    }

    /**
     * Attaches use cases to a registered camera under the root lock. Unless the controller just
     * stored in extra has b equal to 2, an owner may have only one camera with a non-empty p(), so
     * a second such camera for the same owner is rejected before this camera is touched.
     */
    public final void bindUseCases(final m0.b_2 lifecycleCamera, final Collection collection, final s_2 extra) {
        synchronized (this.root) {
            h_2.d(!collection.isEmpty());
            this.extra = extra;
            final x_2 owner = lifecycleCamera.l();
            final m0.c_2 observer = this.findKeyForOwner(owner);
            final Set keys = (Set) ((Map) this.data).get(observer);
            final s_2 controller = (s_2) this.extra;
            if (controller == null || controller.b != 2) {
                for (m0.a_2 key : (Set<m0.a_2>) keys) {
                    final m0.b_2 camera = (m0.b_2) ((Map) this.value).get(key);
                    if (!camera.equals(lifecycleCamera) && !camera.p().isEmpty()) {
                        throw new IllegalArgumentException("Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner.");
                    }
                }
            }
            // Calls H and F on the camera's Z before j(collection); an f0.e_2 from any of the
            // three is rethrown wrapped in IllegalArgumentException.
            try {
                lifecycleCamera.Z.H();
                lifecycleCamera.Z.F();
                lifecycleCamera.j(collection);
            } catch (f0.e_2 e_2) {
                throw new IllegalArgumentException(e_2);
            }
            // When the owner's lifecycle state passes the check against STARTED, the owner is
            // started immediately through startOwner, which may suspend a different owner at the
            // top of the stack.
            if (owner.s().d.a(p_2.STARTED)) {
                this.startOwner(owner);
            }
        }
    }

    /**
     * Collects the names of every missing required field into one message instead of failing on
     * the first. Root, value, items and extra are required, while data may be null. With root and
     * value both null the message becomes "Missing required properties: surface sharedSurfaces".
     */
    public final b0.e_2 buildSurfaceConfig() {
        String s;
        if (this.root == null) {
            s = " surface";
        } else {
            s = "";
        }
        if (this.value == null) {
            s = s.concat(" sharedSurfaces");
        }
        if (this.items == null) {
            s = j_2.f(s, " surfaceGroupId");
        }
        if (this.extra == null) {
            s = j_2.f(s, " dynamicRange");
        }
        if (!s.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(s));
        }
        final b0.e_2 surfaceConfig = new b0.e_2((p0_2) this.root, (List) this.value, (String) this.data, (Integer) this.items, (z_2) this.extra);
        return surfaceConfig;
    }

    /**
     * Needs only a url in value. The a0_2 constructor receives this whole builder, and the
     * PrivacyPolicyBinding(a0_2) constructor reads a request's fields back into these slots.
     */
    public final a0_2 buildRequest() {
        if (this.value == null) {
            throw new IllegalStateException("url == null");
        }
        final a0_2 request = new a0_2(this);
        return request;
    }

    /**
     * Same missing-property check, here for an event: root (timestamp), value (type), data (app)
     * and items (device) are required, while extra may be null. The argument order matches the
     * slots the PrivacyPolicyBinding(h0_2, int) constructor copies an event into.
     */
    public final h0_2 buildEvent() {
        String f;
        if (this.root == null) {
            f = " timestamp";
        } else {
            f = "";
        }
        if (this.value == null) {
            f = f.concat(" type");
        }
        if (this.data == null) {
            f = j_2.f(f, " app");
        }
        if (this.items == null) {
            f = j_2.f(f, " device");
        }
        if (!f.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(f));
        }
        final h0_2 event = new h0_2((Long) this.root, (String) this.value, (l1_2) this.data, (m1_2) this.items, (n1_2) this.extra);
        return event;
    }

    /**
     * Root (type), data (frames) and extra (overflowCount) are required here, while value and
     * items may be null. If only data is missing, f is " frames" and the message reads "Missing
     * required properties: frames".
     */
    public final v9.l0_2 buildStackTrace() {
        String f;
        if (this.root == null) {
            f = " type";
        } else {
            f = "";
        }
        if (this.data == null) {
            f = f.concat(" frames");
        }
        if (this.extra == null) {
            f = j_2.f(f, " overflowCount");
        }
        if (!f.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(f));
        }
        final v9.l0_2 stackTrace = new v9.l0_2((String) this.root, (String) this.value, (t1_2) this.data, (g1_2) this.items, (Integer) this.extra);
        return stackTrace;
    }

    /**
     * Requires root (pc), value (symbol), items (offset) and extra (importance); data may be null
     * and is passed through as the third argument.
     */
    public final o0_2 buildFrame() {
        String f;
        if (this.root == null) {
            f = " pc";
        } else {
            f = "";
        }
        if (this.value == null) {
            f = f.concat(" symbol");
        }
        if (this.items == null) {
            f = j_2.f(f, " offset");
        }
        if (this.extra == null) {
            f = j_2.f(f, " importance");
        }
        if (!f.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(f));
        }
        final o0_2 frame = new o0_2((Long) this.root, (String) this.value, (String) this.data, (Long) this.items, (Integer) this.extra);
        return frame;
    }

    /**
     * Unlike the other builders this one checks nothing, so any null field reaches the y6.f_2
     * constructor as it is.
     */
    public final y6.f_2 buildCredential() {
        final y6.f_2 credential = new y6.f_2((Account) this.root, (t0.b_2) this.value, (String) this.data, (String) this.items, (n7.a_2) this.extra);
        return credential;
    }

    /**
     * Creates and registers a camera under the root lock. The key pairs the owner with adapter.s0,
     * and h_2.c receives the message and whether that key is still unused. After cameraOwner.c(),
     * an owner whose t0 state is DESTROYED is refused. When adapter.z() is empty, the new camera
     * gets the same r() call that suspendOwner makes, and then addLifecycleCamera stores it.
     */
    public final m0.b_2 createLifecycleCamera(final r1_2 cameraOwner, final f0.g_2 adapter) {
        m0.b_2 lifecycleCamera;
        synchronized (this.root) {
            final f0.a_2 cameraId = adapter.s0;
            final m0.a_2 key = new m0.a_2(cameraOwner, cameraId);
            h_2.c("LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
                    ((Map) this.value).get(key) == null);
            cameraOwner.c();
            if (cameraOwner.t0.d == p_2.DESTROYED) {
                throw new IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.");
            }
            lifecycleCamera = new m0.b_2(cameraOwner, adapter);
            if (((ArrayList) adapter.z()).isEmpty()) {
                lifecycleCamera.r();
            }
            this.addLifecycleCamera(lifecycleCamera);
        }
        return lifecycleCamera;
    }

    /**
     * Requires the graph in data and at least one destination entry in items, checked in that
     * order. Each entry's destination is asked for its id path relative to the previous
     * destination, and every id is added together with that entry's arguments b, so both lists
     * stay the same length. Example: if the first entry gives [1, 5] and the second gives [7], the
     * ids are [1, 5, 7] and the arguments are [b1, b1, b2].
     */
    public final d0_2 createDeepLink() {
        int n2 = 0;
        if (this.data != null) {
            if (!((List) this.items).isEmpty()) {
                final ArrayList list = new ArrayList();
                final ArrayList list2 = new ArrayList();
                final Iterator iterator = ((List) this.items).iterator();
                i0_2 previous = null;
                while (iterator.hasNext()) {
                    final f0_2 destinationEntry = (f0_2) iterator.next();
                    final int a = destinationEntry.a;
                    final i0_2 destination = this.findDestination(a);
                    if (destination == null) {
                        final int y0 = i0_2.y0;
                        final String b = g0_2.b((Context) this.root, a);
                        throw new IllegalArgumentException(ij0.s("Navigation destination ", b,
                                " cannot be found in the navigation graph ").append((l0_2) this.data).toString());
                    }
                    final int[] ids = destination.i(previous);
                    for (int length = ids.length, j = 0; j < length; ++j) {
                        list.add(Integer.valueOf(ids[j]));
                        list2.add(destinationEntry.b);
                    }
                    previous = destination;
                }
                // The extras are written into the shared intent in value, so each call overwrites
                // the previous ids and arguments. The task stack gets a new Intent copied from it,
                // and then every non-null intent in the stack's X list receives the original
                // intent as its deepLinkIntent extra.
                final int[] deepLinkIds = ec.o_2.y0(list);
                ((Intent) this.value).putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds);
                ((Intent) this.value).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", list2);
                final d0_2 taskStack = new d0_2((Context) this.root);
                taskStack.f(new Intent((Intent) this.value));
                final ArrayList intents = taskStack.X;
                for (int size = intents.size(); n2 < size; ++n2) {
                    final Intent intent = (Intent) intents.get(n2);
                    if (intent != null) {
                        intent.putExtra("android-support-nav:controller:deepLinkIntent", (Intent) this.value);
                    }
                }
                return taskStack;
            }
        } else {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
        }
        throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link");
    }

    /**
     * Searches the graph in data, which must be set or checkNotNull throws. It starts from the
     * graph itself, takes entries from resultSink one at a time, returns the first whose w0 equals
     * n, and feeds the children of each nested l0_2 graph back in. Returns null when nothing
     * matches, and both callers turn that into their "cannot be found" error.
     */
    public final i0_2 findDestination(final int n) {
        final ec.i_2 resultSink = new ec.i_2();
        final l0_2 graph = (l0_2) this.data;
        Intrinsics.checkNotNull(graph);
        resultSink.j(graph);
        while (!resultSink.isEmpty()) {
            final i0_2 destination = (i0_2) resultSink.p();
            if (destination.w0 == n) {
                return destination;
            }
            if (destination instanceof l0_2) {
                final k0_2 iterator = new k0_2((l0_2) destination);
                while (iterator.hasNext()) {
                    final i0_2 child = (i0_2) iterator.next();
                    resultSink.j(child);
                }
            }
        }
        return null;
    }

    /**
     * Looks up with a freshly built key, so it finds a camera only when m0.a_2 keys with the same
     * owner and camera id compare equal; otherwise it returns null.
     */
    public final m0.b_2 getLifecycleCamera(final r1_2 cameraOwner, final f0.a_2 cameraId) {
        synchronized (this.root) {
            return (m0.b_2) ((Map) this.value).get(new m0.a_2(cameraOwner, cameraId));
        }
    }

    /**
     * Scans the registered observers one by one, comparing the owner with each observer's Y field,
     * and returns null for an owner never passed through addLifecycleCamera. Java monitors are
     * reentrant, so the other methods may call it while already holding root.
     */
    public final m0.c_2 findKeyForOwner(final x_2 owner) {
        synchronized (this.root) {
            final Iterator iterator = ((Map) this.data).keySet().iterator();
            while (iterator.hasNext()) {
                final m0.c_2 observer = (m0.c_2) iterator.next();
                if (owner.equals(observer.Y)) {
                    return observer;
                }
            }
            return null;
        }
    }

    /**
     * Returns a read-only view backed by the map rather than a snapshot, so later registrations
     * show through it, and iterating the view afterwards is not covered by the root lock.
     */
    public final Collection getCameras() {
        synchronized (this.root) {
            return Collections.unmodifiableCollection(((Map) this.value).values());
        }
    }

    /**
     * True when any camera registered for the owner has a non-empty p(); an unknown owner, or one
     * whose cameras all have an empty p(), gives false.
     */
    public final boolean hasActiveUseCases(final x_2 owner) {
        synchronized (this.root) {
            final m0.c_2 observer = this.findKeyForOwner(owner);
            if (observer != null) {
                for (m0.a_2 key : (Set<m0.a_2>) ((Map) this.data).get(observer)) {
                    final m0.b_2 lifecycleCamera = (m0.b_2) ((Map) this.value).get(key);
                    if (!lifecycleCamera.p().isEmpty()) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Request-builder role, with items holding the e5.b_2 header store. The static c check runs
     * first, then the same e call that removeHeader makes, and then b with the name and value.
     */
    public final void addHeader(final String s, final String s2) {
        final e5.b_2 requestBuilder = (e5.b_2) this.items;
        e5.b_2.c(s, s2);
        requestBuilder.e(s);
        requestBuilder.b(s, s2);
    }

    public final void setUrl(final String s) throws EOFException {
        if (s == null) {
            throw new NullPointerException("url == null");
        }
        u_2 s2 = null;
        String s3;
        if (s.regionMatches(true, 0, "ws:", 0, 3)) {
            s3 = "http:" + s.substring(3);
        }
        else {
            s3 = s;
            if (s.regionMatches(true, 0, "wss:", 0, 4)) {
                s3 = "https:" + s.substring(4);
            }
        }
        final ae parser = new ae();
        if (parser.d(null, s3) == 1) {
            s2 = parser.a();
        }
        if (s2 != null) {
            this.value = s2;
            return;
        }
        throw new IllegalArgumentException("unexpected url: ".concat(s3));
    }

    /**
     * Registers a camera under the root lock. Its key pairs the owner with the id that f0.g_2.v
     * gives for Z.F0. A known owner reuses its key set, and any other owner gets a new set. Only
     * for a new owner is an m0.c_2 observer created with this registry, stored with the set in
     * data and added to the owner's lifecycle, so each owner has one observer.
     */
    public final void addLifecycleCamera(final m0.b_2 lifecycleCamera) {
        synchronized (this.root) {
            final x_2 owner = lifecycleCamera.l();
            final f0.a_2 cameraId = f0.g_2.v(lifecycleCamera.Z.F0);
            final m0.a_2 lifecycleCameraKey = new m0.a_2(owner, cameraId);
            final m0.c_2 keyForOwner = this.findKeyForOwner(owner);
            final Set keys;
            if (keyForOwner != null) {
                keys = (Set) ((Map) this.data).get(keyForOwner);
            } else {
                keys = new HashSet();
            }
            keys.add(lifecycleCameraKey);
            ((Map) this.value).put(lifecycleCameraKey, lifecycleCamera);
            if (keyForOwner == null) {
                final m0.c_2 lifecycleCameraObserver = new m0.c_2(owner, this);
                ((Map) this.data).put(lifecycleCameraObserver, keys);
                owner.s().a(lifecycleCameraObserver);
            }
        }
    }

    /**
     * Makes only the e call on the header store in items, the same call addHeader makes before b.
     */
    public final void removeHeader(final String s) {
        ((e5.b_2) this.items).e(s);
    }

    /**
     * Keeps the owner whose cameras should run on top of the items stack, and ignores owners
     * without active use cases. Unless extra's controller has b equal to 2, a different owner on
     * top is suspended and this owner moves to the top. For example, stack [A] and startOwner(B)
     * gives [B, A], with A suspended and B resumed. With b equal to 2 and a non-empty stack, the
     * owner is resumed without being pushed.
     */
    public final void startOwner(final x_2 owner) {
        synchronized (this.root) {
            if (this.hasActiveUseCases(owner)) {
                final ArrayDeque items = (ArrayDeque) this.items;
                if (items.isEmpty()) {
                    items.push(owner);
                }
                else {
                    final s_2 controller = (s_2) this.extra;
                    if (controller == null || controller.b != 2) {
                        final x_2 current = (x_2) items.peek();
                        if (!owner.equals(current)) {
                            this.suspendOwner(current);
                            items.remove(owner);
                            items.push(owner);
                        }
                    }
                }
                this.resumeOwner(owner);
            }
        }
    }

    /**
     * Drops the owner from anywhere in the stack, suspends its cameras, then resumes whichever
     * owner is now on top. Continuing the example, stopOwner(B) leaves [A] and resumes A.
     */
    public final void stopOwner(final x_2 owner) {
        synchronized (this.root) {
            ((ArrayDeque) this.items).remove(owner);
            this.suspendOwner(owner);
            if (!((ArrayDeque) this.items).isEmpty()) {
                this.resumeOwner((x_2) ((ArrayDeque) this.items).peek());
            }
        }
    }

    /**
     * Calls r() on each camera of the owner; an owner with no observer is left alone.
     */
    public final void suspendOwner(final x_2 owner) {
        synchronized (this.root) {
            final m0.c_2 keyForOwner = this.findKeyForOwner(owner);
            if (keyForOwner != null) {
                for (m0.a_2 key : (Set<m0.a_2>) ((Map) this.data).get(keyForOwner)) {
                    ((m0.b_2) ((Map) this.value).get(key)).r();
                }
            }
        }
    }

    /**
     * Calls t() only on cameras whose p() is non-empty, so cameras without use cases are not
     * resumed.
     */
    public final void resumeOwner(final x_2 owner) {
        synchronized (this.root) {
            final m0.c_2 keyForOwner = this.findKeyForOwner(owner);
            for (m0.a_2 key : (Set<m0.a_2>) ((Map) this.data).get(keyForOwner)) {
                final m0.b_2 lifecycleCamera = (m0.b_2) ((Map) this.value).get(key);
                if (!lifecycleCamera.p().isEmpty()) {
                    lifecycleCamera.t();
                }
            }
        }
    }

    /**
     * Custom-tabs role: value holds the service proxy, data holds the callback, and extra holds an
     * optional session PendingIntent that is added to the bundle under the session-id key. The
     * Parcel is written in AIDL order: the interface token, the callback binder or null, the url,
     * then 1 to mark the bundle as present, then the bundle itself, all sent with transaction code
     * 8.
     */
    public final void mayLaunchUrl(final String s) {
        final Bundle bundle = new Bundle();
        final PendingIntent pendingIntent = (PendingIntent) this.extra;
        if (pendingIntent != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
        }
        synchronized (this.root) {
            try {
                final a.c_2 service = (a.c_2) this.value;
                final IInterface callback = (a.b_2) this.data;
                final Parcel parcel = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    parcel.writeString(s);
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    if (!service.X.transact(8, parcel, reply, 0)) {
                        int defaultImpl = a.d_2.X;
                    }
                    // readException rethrows any exception the remote side reported, and the
                    // returned int is read but ignored. The finally block recycles both parcels on
                    // every path, and a RemoteException ends the call silently.
                    reply.readException();
                    reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            } catch (RemoteException e) {
                return;
            }
        }
    }

    /**
     * Checks in order: null throws NullPointerException, empty throws IllegalArgumentException, a
     * body is refused for any method where ut0.n returns false, and a missing body is refused for
     * POST, PUT, PATCH, PROPPATCH or REPORT. That last comparison is case-sensitive, so "post"
     * with no body gets past it. Only pairs that pass every check reach data and extra.
     */
    public final void setMethod(final l_2 body, final String s) {
        if (s == null) {
            throw new NullPointerException("method == null");
        }
        if (s.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        }
        if (body != null && !ut0.n(s)) {
            throw new IllegalArgumentException(j_2.g("method ", s, " must not have a request body."));
        }
        if (body == null && (s.equals("POST") || s.equals("PUT") || s.equals("PATCH") || s.equals("PROPPATCH") || s.equals("REPORT"))) {
            throw new IllegalArgumentException(j_2.g("method ", s, " must have a request body."));
        }
        this.data = s;
        this.extra = body;
    }

    /**
     * Inflates the privacy-policy layout without attaching it to a parent, then looks up each
     * required child in turn. id always holds the id currently being looked up, so a failure
     * message names the first missing view. The toolbar child is wrapped through bind, and the
     * result holds the root RelativeLayout, label, toolbar binding, switch and WebView with kind
     * 14.
     */
    public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_privacy_policy, null, false);
        int id = R.id.tacking_label;
        TextView trackingLabel = ViewBindings.findChildViewById(view, R.id.tacking_label);
        if (trackingLabel != null) {
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbarView != null) {
                PrivacyPolicyBinding toolbar = PrivacyPolicyBinding.bind(toolbarView);
                id = R.id.tracking_toggle;
                SwitchCompat trackingToggle = ViewBindings.findChildViewById(view, R.id.tracking_toggle);
                if (trackingToggle != null) {
                    id = R.id.webview;
                    WebView webView = ViewBindings.findChildViewById(view, R.id.webview);
                    if (webView != null) {
                        return new PrivacyPolicyBinding((RelativeLayout) view, trackingLabel, toolbar, trackingToggle, webView, 14);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The view passed in must itself be the Toolbar; it is stored both as root and as data,
     * alongside the icon, content layout and title, with kind 16.
     */
    public static PrivacyPolicyBinding bind(View view) {
        int id = R.id.app_icon;
        ImageView icon = ViewBindings.findChildViewById(view, R.id.app_icon);
        if (icon != null) {
            Toolbar toolbar = (Toolbar) view;
            id = R.id.toolbar_content;
            RelativeLayout content = ViewBindings.findChildViewById(view, R.id.toolbar_content);
            if (content != null) {
                id = R.id.toolbar_text;
                TextView title = ViewBindings.findChildViewById(view, R.id.toolbar_text);
                if (title != null) {
                    return new PrivacyPolicyBinding(toolbar, icon, toolbar, content, title, 16);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * General constructor used by the view bindings; its parameters come in the order value, data,
     * items, extra, which differs from the order the fields are declared.
     */
    public PrivacyPolicyBinding(ViewGroup root, Object value, Object data, Object items, Object extra, int kind) {
        this.kind = kind;
        this.root = root;
        this.value = value;
        this.data = data;
        this.items = items;
        this.extra = extra;
    }

    /**
     * Fills the fields from a request so the request-builder methods can work on them again; items
     * takes the result of c.c() rather than c itself.
     */
    public PrivacyPolicyBinding(a0_2 bavBundleExtender) {
        this.kind = 17;
        this.value = bavBundleExtender.a;
        this.data = bavBundleExtender.b;
        this.extra = bavBundleExtender.d;
        this.root = bavBundleExtender.e;
        this.items = bavBundleExtender.c.c();
    }

    public PrivacyPolicyBinding(h0_2 bavBundleExtender) {
        this(bavBundleExtender, 0);
        this.kind = 7;
    }

    /**
     * Copies the event's fields a to e into root, value, data, items and extra, the same slots
     * that buildEvent passes to h0_2 in that order. The int argument is not used.
     */
    public PrivacyPolicyBinding(final h0_2 event, final int n) {
        this.kind = 7;
        this.root = event.a;
        this.value = event.b;
        this.data = event.c;
        this.items = event.d;
        this.extra = event.e;
    }

    /**
     * Session constructor for mayLaunchUrl: root is a fresh lock object owned by this instance,
     * and extra starts null, so no session id is sent until it is set.
     */
    public PrivacyPolicyBinding(a.e_2 e, d_2 root, ComponentName componentName) {
        this.kind = 0;
        this.root = new Object();
        this.value = e;
        this.data = root;
        this.items = componentName;
        this.extra = null;
    }

    /**
     * The role follows kind. 2 sets up the camera registry with its lock, two maps and the owner
     * stack; 17 starts a request builder with method GET and a new header store; 6 only sets
     * extra; any other value leaves every object field null.
     */
    public PrivacyPolicyBinding(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                final Object root = new Object();
                this.root = root;
                this.value = new HashMap();
                this.data = new HashMap();
                this.items = new ArrayDeque();
                break;
            }
            case 17: {
                this.data = "GET";
                this.items = new e5.b_2(1);
                break;
            }
            case 6: {
                this.extra = n7.a_2.b;
                break;
            }
        }
    }
}
