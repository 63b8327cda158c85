/*
 * Holds seven untyped slots and a variant number whose meaning depends on which constructor filled
 * them. One class thus serves unrelated roles: a Room DAO over the documents table, a tooltip
 * window setup, a dependency-checking wrapper, a builder with required fields, and constructors
 * that wire objects together. Each method casts the slots to the types its own role expects, so it
 * works only when the constructor used put those types there.
 */
package app.ocr;

import app.camera.util.DocumentUpdateAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.bm0;
import com.google.android.gms.internal.ads.cb_2;
import com.google.android.gms.internal.ads.fj0;
import com.google.android.gms.internal.ads.g10;
import com.google.android.gms.internal.ads.ge;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.hh;
import com.google.android.gms.internal.ads.is0;
import com.google.android.gms.internal.ads.iv0;
import com.google.android.gms.internal.ads.k70;
import com.google.android.gms.internal.ads.kx;
import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.lw0;
import com.google.android.gms.internal.ads.lx;
import com.google.android.gms.internal.ads.ot0;
import com.google.android.gms.internal.ads.px;
import com.google.android.gms.internal.ads.sr0;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.u30;
import com.google.android.gms.internal.ads.um;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.v50;
import com.google.android.gms.internal.ads.w30;
import com.google.android.gms.internal.ads.w41;
import com.google.android.gms.internal.ads.wf;
import com.google.android.gms.internal.ads.yy;
import com.ixnetia.ocr.R;

import d3.o0_2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import app.compat.v0_2;

import app.fragment.b0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import k7.k0_2;
import k7.l0_2;
import k7.n0_2;
import k7.n_2;
import k7.p_2;

import n9.r_2;
import n9.s_2;

import s4.u_2;
import s4.w_2;


public final class OcrDocumentDao implements w41, u30, n9.b_2 {

    // Selects which of the roles below this instance was built for
    public int variant;
    /**
     * Slot contents vary by variant. For variant 0, _context is the RoomDatabase and the other six
     * hold two adapter objects and four DocumentUpdateQuery statements. For variant 12, five slots
     * hold unmodifiable key sets, _callback holds the component's g set and _kind holds the
     * delegate.
     */
    public Object _kind;
    public Object _context;
    public Object _helper;
    public Object _settings;
    public Object _extra;
    public Object _callback;
    public Object _state;

    /**
     * Only variant 8 fills any slot here, giving _callback and _kind fresh t0.k_2 instances; any
     * other variant leaves all seven slots null.
     */
    public OcrDocumentDao(int variant) {
        this.variant = variant;
        if (variant != 8) {
            return;
        }
        this._callback = new t0.k_2();
        this._kind = new t0.k_2();
    }

    /**
     * Keeps the largest B() among entries whose S() returns 2 and writes it to the value column of
     * the last_successful_request_time row. Entries (2, 5), (1, 9), (2, 7) write 7; an empty list,
     * or one with no matching B() above 0, leaves the table untouched.
     */
    public static final void updateLastSuccessfulRequestTime(SQLiteDatabase database, ArrayList list) {
        int size = list.size();
        long lastTime = 0L;
        for (int i = 0; i < size; i++) {
            wf signal = (wf) list.get(i);
            if (signal.S() == 2 && signal.B() > lastTime) {
                lastTime = signal.B();
            }
        }
        if (lastTime != 0L) {
            ContentValues values = new ContentValues();
            values.put("value", Long.valueOf(lastTime));
            database.update("offline_signal_statistics", values, "statistic_name = 'last_successful_request_time'",
                    null);
        }
    }

    @Override
    public final c9.a_2 a_6() throws lx {
        // The slots must hold exactly the types cast below: _context a Context, _helper a cb_2,
        // _extra an fj0, _settings an a4.c_2, _state a tu, _callback an ot0 and _kind the String
        // that is loaded.
        um factory = f6.l_2.A.d;
        Context context = (Context) _context;
        f7.d_2 size = new f7.d_2(0, 0, 0, 4);
        cb_2 helper = (cb_2) _helper;
        fj0 extra = (fj0) this._extra;
        a4.c_2 settings = (a4.c_2) _settings;
        tu state = (tu) this._state;
        ot0 callback = (ot0) this._callback;
        px adWebView = um.p(context, settings, null, size, helper, new le(), null, state, extra, null, null, callback, "", false, false);
        ge result = new ge(adWebView);
        // The kx hook over the returned ge is installed on O().v0 before loadUrl runs, so it is in
        // place when loading starts.
        adWebView.O().v0 = new kx(result, 0);
        String url = (String) this._kind;
        adWebView.s0.loadUrl(url);
        return result;
    }

    /**
     * Only keys in _context may be requested. For ha.a_2 the delegate's instance is returned
     * wrapped in an s_2 that lets through only the events in _callback.
     */
    @Override
    public final Object b(Class type) {
        // For variant 12, _context holds the keys whose c is 0 and whose a() is false, plus ha.a_2
        // when the component's g set is non-empty; ha.a_2 can be requested only in that case.
        if (!((Set) _context).contains(r_2.a(type))) {
            String message = String.format("Attempting to request an undeclared dependency %s.", type);
            throw new b0_2(message);
        }
        Object instance = ((n9.b_2) _kind).b(type);
        // Every other allowed type is returned exactly as the delegate gives it, with no wrapping.
        if (!type.equals(ha.a_2.class)) {
            return instance;
        }
        ha.a_2 publisher = (ha.a_2) instance;
        return new s_2((Set) _callback, publisher);
    }

    @Override
    public final Set c(r_2 key) {
        // Allowed keys come from _settings, which variant 12 fills with keys whose c is 0 and
        // whose a() is true.
        if (!((Set) _settings).contains(key)) {
            throw new b0_2(String.format("Attempting to request an undeclared dependency Set<%s>.", key));
        }
        return ((n9.b_2) _kind).c(key);
    }

    @Override
    public final Object d(r_2 key) {
        // Checks the same set as b but takes an r_2 key directly, and never wraps the result.
        if (!((Set) _context).contains(key)) {
            throw new b0_2(String.format("Attempting to request an undeclared dependency %s.", key));
        }
        return ((n9.b_2) _kind).d(key);
    }

    @Override
    public final ja.c_2 e(Class type) {
        return f(r_2.a(type));
    }

    @Override
    public final ja.c_2 f(r_2 key) {
        // Allowed keys come from _helper, which variant 12 fills with keys whose c is neither 0
        // nor 2 and whose a() is false.
        if (!((Set) _helper).contains(key)) {
            throw new b0_2(String.format("Attempting to request an undeclared dependency Provider<%s>.", key));
        }
        return ((n9.b_2) _kind).f(key);
    }

    @Override
    public final ja.b_2 g(r_2 key) {
        // Allowed keys come from _state, which variant 12 fills with keys whose c is 2.
        if (!((Set) _state).contains(key)) {
            throw new b0_2(String.format("Attempting to request an undeclared dependency Deferred<%s>.", key));
        }
        return ((n9.b_2) _kind).g(key);
    }

    // Fails with the list of required properties that are still unset
    public final la.a_2 build() {
        String missing;
        // Only _helper, _extra and _callback are required, and the other four slots may be null.
        // Each name starts with a space, so with _helper and _extra unset the message reads:
        // Missing required properties: registrationStatus expiresInSecs.
        if ((la.c_2) _helper == null) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if ((Long) _extra == null) {
            missing = missing.concat(" expiresInSecs");
        }
        if ((Long) _callback == null) {
            missing = o9.j_2.f(missing, " tokenCreationEpochInSecs");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Slots are passed in the order _context, _helper, _state, _settings, _extra, _callback,
        // _kind, which is the order in which this class's la.a_2 constructor reads fields a to g.
        return new la.a_2((String) _context, (la.c_2) _helper, (String) _state, (String) _settings, (Long) _extra,
                (Long) _callback, (String) _kind);
    }

    public OcrDocumentDao(yy listener) {
        // Only the listener is set here; the other six slots stay null, although buildComponent
        // reads them.
        this.variant = 7;
        this._context = listener;
    }

    public final ja.b_2 getDeferred(final Class declaredClass) {
        return g(r_2.a(declaredClass));
    }

    public final Set getSetOfClass(final Class declaredClass) {
        return c(r_2.a(declaredClass));
    }

    public final void setRegistrationStatus(la.c_2 status) {
        // Null is rejected here, so once this succeeds, build's registrationStatus check passes.
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this._helper = status;
    }

    public final ty buildComponent() {
        // ut0.S0 is called on four slots, each with its expected class, before the ty is built;
        // _context, _helper and _state are passed on without that call.
        ut0.S0((k70) _settings, (Class) k70.class);
        ut0.S0((w30) _extra, (Class) w30.class);
        ut0.S0((l90) _callback, (Class) l90.class);
        ut0.S0((g10) _kind, (Class) g10.class);
        // Fresh v50(11), um() and bm0(19) instances are made on each call, so two built components
        // never share them.
        final ty component = new ty(
            (yy) _context,
            (g10) _kind,
            (l90) _callback,
            new v50(11),
            new um(),
            (k70) _settings,
            (w30) _extra,
            new bm0(19),
            (is0) _helper,
            (sr0) _state);
        return (ty) component;
    }

    /**
     * Each argument lands in the slot of the same name, but the argument order differs from the
     * field declarations: state is third and kind is seventh.
     */
    public OcrDocumentDao(Object context, Object helper, Object state, Object settings, Object extra, Object callback, Object kind, int variant) {
        this.variant = variant;
        this._context = context;
        this._helper = helper;
        this._state = state;
        this._settings = settings;
        this._extra = extra;
        this._callback = callback;
        this._kind = kind;
    }

    /**
     * Sets variant 14 whatever entry is given; fields a to g fill the slots in the order build
     * passes them back.
     */
    public OcrDocumentDao(la.a_2 entry) {
        this.variant = 14;
        this._context = entry.a;
        this._helper = entry.b;
        this._state = entry.c;
        this._settings = entry.d;
        this._extra = entry.e;
        this._callback = entry.f;
        this._kind = entry.g;
    }

    public OcrDocumentDao(Context context, tu settings, le options, l90 listener, String extra, iv0 callback) {
        // Unlike the general constructor, this one puts the Context in _helper and the le options
        // in _context; _kind is read from f6.l_2.A.g.c() once, at construction.
        this.variant = 9;
        this._helper = context;
        this._settings = settings;
        this._context = options;
        this._state = listener;
        this._extra = extra;
        this._callback = callback;
        this._kind = f6.l_2.A.g.c();
    }

    public OcrDocumentDao(k7.c_2 component, k7.k_2 instance) {
        this.variant = 11;
        // _helper points back at this instance, and _context keeps the k7.c_2 component that
        // supplies the b, c, d, h and i fields used below.
        this._helper = this;
        this._context = (Object) component;
        final n0_2 provider = (n0_2) ((k7.c_2) _context).b;
        this._state = l0_2.b(new j6.r_2(7, provider));

        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this._settings = new o0_2(instance);

        // Created empty and passed to the p_2 in _callback before its X is set; X is filled only
        // at the end.
        this._extra = new k0_2();

        final k7.c_2 saved = (k7.c_2) _context;
        final n0_2 saved0 = (n0_2) saved.b;
        final n0_2 saved1 = (n0_2) _state;
        final n0_2 saved2 = (n0_2) saved.h;
        final n0_2 saved3 = (n0_2) saved.i;
        final n0_2 saved4 = (n0_2) saved.c;
        final k0_2 saved5 = (k0_2) _extra;
        this._callback = new p_2(saved0, saved1, saved2, (n0_2) saved3, saved5, saved4);

        this._kind = new n_2(saved1, (p_2) _callback);

        // This provider is built from _kind, which was given _callback, which was given the k0_2
        // in _extra; storing the provider into that k0_2 closes the loop, so the k0_2 has to exist
        // first.
        final n0_2 provWifi = l0_2.b(new x9.b_2(saved0, (n0_2) saved.d, saved1, saved4, (o0_2) _settings, (n_2) _kind));
        // X may be assigned only once; a k0_2 whose X is already set makes the constructor throw
        // IllegalStateException.
        if (saved5.X != null) {
            throw new IllegalStateException();
        }
        saved5.X = provWifi;
    }

    public OcrDocumentDao(n9.a_2 component, n9.g_2 delegate) {
        this.variant = 12;
        // Each dependency in component.c is sorted by its c value and a(). c 0 with a() false goes
        // to _context, c 0 with a() true to _settings, and c 2 to _state; any other c with a()
        // true goes to _extra, and the rest to _helper.
        Set deps = component.c;
        Set required = new HashSet();
        Set optional = new HashSet();
        Set setDeps = new HashSet();
        Set providerDeps = new HashSet();
        Set optionalProviders = new HashSet();
        Iterator iterator = deps.iterator();
        while(iterator.hasNext()) {
            n9.j_2 dep = (n9.j_2)iterator.next();
            int direct = dep.c == 0 ? 1 : 0;
            r_2 key = dep.a;
            if (direct != 0) {
                if (dep.a()) {
                    providerDeps.add(key);
                } else {
                    required.add(key);
                }
            } else {
                if (dep.c == 2) {
                    setDeps.add(key);
                } else if (dep.a()) {
                    optionalProviders.add(key);
                } else {
                    optional.add(key);
                }
            }
        }
        // A non-empty g set adds the ha.a_2 key to the keys b and d allow; g itself is kept
        // unwrapped in _callback and handed to the s_2 made in b.
        Set dependencies = component.g;
        if (!dependencies.isEmpty()) {
            required.add(r_2.a(ha.a_2.class));
        }
        // The five key sets are stored as unmodifiable views, so callers of this class cannot add
        // keys through them.
        this._context = Collections.unmodifiableSet(required);
        this._helper = Collections.unmodifiableSet(optional);
        this._state = Collections.unmodifiableSet(setDeps);
        this._settings = Collections.unmodifiableSet(providerDeps);
        this._extra = Collections.unmodifiableSet(optionalProviders);
        this._callback = dependencies;
        this._kind = delegate;
    }

    public OcrDocumentDao(RoomDatabase database) {
        this.variant = 0;
        this._context = database;
        this._helper = new a4.DocumentInsertionAdapter(this, database, 7);
        this._state = new DocumentUpdateAdapter(this, database, 1);
        this._settings = new DocumentUpdateQuery(database, 0); // increaseChildCount
        this._extra = new DocumentUpdateQuery(database, 1); // setChildCount
        this._callback = new DocumentUpdateQuery(database, 2); // setTitle
        this._kind = new DocumentUpdateQuery(database, 3); // setText
    }

    public OcrDocumentDao(hh context, WebView holder, String state, lw0 helper) {
        this.variant = 10;
        this._state = new ArrayList<>();
        this._settings = new HashMap<>();
        this._context = context;
        this._helper = holder;
        this._kind = helper;
        this._callback = state;
        this._extra = "";
    }

    public OcrDocumentDao(Context context) {
        this.variant = 1;
        this._settings = new WindowManager.LayoutParams();
        this._extra = new Rect();
        this._callback = new int[2];
        this._kind = new int[2];
        this._context = context;
        // The layout is inflated without a parent, and _state then holds the TextView with id
        // message found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        this._helper = view;
        this._state = (TextView) view.findViewById(R.id.message);
        ((WindowManager.LayoutParams) _settings).setTitle(OcrDocumentDao.class.getSimpleName());
        ((WindowManager.LayoutParams) _settings).packageName = ((Context) _context).getPackageName();
        // Tooltip window layout
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) _settings;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // The tooltip takes neither focus nor touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public OcrDocumentDao(la.a_2 entry, int unused) {
        this(entry);
    }

    public OcrDocumentDao(v4.e_2 first, v4.e_2 second, v4.e_2 third, v4.e_2 fourth, u_2 listener, w_2 callback) {
        this.variant = 2;
        // this is passed to v0_2 before _context through _callback are assigned, so anything that
        // reads those slots during k5.d_2.a sees null.
        this._kind = k5.d_2.a(150, new v0_2(19, this));
        this._context = first;
        this._helper = second;
        this._state = third;
        this._settings = fourth;
        this._extra = listener;
        this._callback = callback;
    }

    /* delete document[s] */
    public final void deleteDocuments(ArrayList ids) {
        ((RoomDatabase) _context).assertNotMainThread();
        // One ? per id goes inside the IN list, so three ids give DELETE FROM documents WHERE _id
        // IN (?,?,?).
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM documents WHERE _id IN (");
        StringUtil.appendPlaceholders(sb, ids.size());
        final String query = sb.append(")").toString();
        final RoomDatabase db = (RoomDatabase) _context;
        db.getClass();
        Intrinsics.checkNotNullParameter(query, "sql");
        // These asserts throw if called on the main thread or while a suspending transaction is
        // open, before anything is compiled.
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        SupportSQLiteStatement result = db.compileStatement(query);
        // SQLite parameters are 1-based, so the id at list position i binds placeholder i + 1;
        // each Integer is unboxed and bound as a long.
        int index = 1;
        for (Iterator until = ids.iterator(); until.hasNext(); ++index) {
            int id = ((Integer) until.next()).intValue();
            result.bindLong(index, id);
        }
        ((RoomDatabase) _context).beginTransaction();
        // Binding happens before beginTransaction(); the delete and setTransactionSuccessful() sit
        // inside try so endTransaction() runs even when the delete throws.
        try {
            result.executeUpdateDelete();
            ((RoomDatabase) _context).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) _context).endTransaction();
        }
    }

    public final ArrayList findDocumentsWithChildren(ArrayList parentIds) {
        // Both IN lists use the same ids, giving 2n placeholders for n ids, so the result holds
        // each listed row plus every row whose parent_id is one of them.
        StringBuilder sb = o9.j_2.i("SELECT * FROM documents WHERE parent_id IN (");
        int size0 = parentIds.size();
        StringUtil.appendPlaceholders(sb, size0);
        sb.append(") OR _id IN (");
        int size1 = parentIds.size();
        StringUtil.appendPlaceholders(sb, size1);
        int size = size0 + size1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sb.append(")").toString(), size);
        Iterator parentIterator = parentIds.iterator();
        // For ids [4, 9], placeholders 1 and 2 get 4 and 9 for the parent_id list, and
        // placeholders 3 and 4 get them again for the _id list.
        for (int i = 1; parentIterator.hasNext(); ++i) {
            statement.bindLong(i, ((Integer)parentIterator.next()).intValue());
        }
        Iterator idIterator = parentIds.iterator();
        for (int i = size0 + 1; idIterator.hasNext(); ++i) {
            statement.bindLong(i, ((Integer)idIterator.next()).intValue());
        }
        ((RoomDatabase) _context).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) _context, statement, false, null);
        ArrayList result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int pipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            int cdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int ccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "child_count");
            int ppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo_path");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int otxtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocr_text");
            int hotxtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hocr_text");
            int pdfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pdf_uri");
            int oclIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocr_lang");
            // Every matching row is mapped, and no match yields an empty list; as in the
            // single-document query, only photo_path, title and pdf_uri are tested for NULL.
            result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                Document doc = new Document(cursor.getInt(idIndex),
                                            cursor.getInt(pipIndex),
                                            cursor.getLong(cdIndex),
                                            cursor.getInt(ccIndex),
                            cursor.isNull(ppIndex) ? null : cursor.getString(ppIndex),
                            cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
                                            cursor.getString(otxtIndex),
                                            cursor.getString(hotxtIndex),
                            cursor.isNull(pdfIndex) ? null : cursor.getString(pdfIndex),
                                            cursor.getString(oclIndex));
                result.add(doc);
            }
            return result;
        }
        finally {
            // The cursor is closed before statement.release(), and both run even if a row read throws.
            cursor.close();
            statement.release();
        }
    }
}
