/*
 * One object plays many callback roles: the integer type picks the behaviour where methods switch
 * on it, and the two untyped slots data and extra are cast to whatever each method expects. It
 * builds key=value descriptions, reads tags from a Room work database, attaches spans to text,
 * forwards load events to registered listeners, bridges action-mode callbacks and handles success
 * or failure of async results. Each caller must build it with the constructor that fills data and
 * extra with the types the called methods cast to, or a ClassCastException follows. Only f changes
 * a slot after construction, creating data on first use.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import app.ads.client.AdsManager;

import com.google.android.gms.internal.ads.ag1;
import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.bg1;
import com.google.android.gms.internal.ads.de1;
import com.google.android.gms.internal.ads.dl0;
import com.google.android.gms.internal.ads.fl0;
import com.google.android.gms.internal.ads.gz0;
import com.google.android.gms.internal.ads.hl0;
import com.google.android.gms.internal.ads.iq0;
import com.google.android.gms.internal.ads.jl0;
import com.google.android.gms.internal.ads.jm;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.k50;
import com.google.android.gms.internal.ads.km0;
import com.google.android.gms.internal.ads.mc0;
import com.google.android.gms.internal.ads.oa0;
import com.google.android.gms.internal.ads.pf1;
import com.google.android.gms.internal.ads.qu0;
import com.google.android.gms.internal.ads.r61;
import com.google.android.gms.internal.ads.rb1;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.sb1;
import com.google.android.gms.internal.ads.sc0;
import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.sp;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.ub1;
import com.google.android.gms.internal.ads.uf1;
import com.google.android.gms.internal.ads.uo0;
import com.google.android.gms.internal.ads.vb1;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.xf1;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.ads.z8;
import com.google.android.gms.internal.ads.zf1;
import com.google.android.material.textfield.TextInputEditText;

import i3.c0_2;
import i3.g0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import q0.a0_2;
import q0.k0_2;
import q0.o0_2;

import y0.v_2;
import y0.w_2;
import y0.y_2;

public final class EventRelay implements l3.c_2, qu0, dl0, bg1, de1, y0.o_2 {
    // Selects which behaviour the shared callbacks run.
    public final int type;
    /**
     * Primary slot, whose type depends on the constructor used; f fills it lazily when null.
     */
    public Object data;
    /**
     * Secondary slot, usually the owner or listener list that events are forwarded to.
     */
    public Object extra;

    /**
     * Both slots stay null until a later assignment.
     */
    public EventRelay(int type) {
        this.type = type;
    }

    public EventRelay(Object first, int type, Object second) {
        this.type = type;
        this.data = first;
        this.extra = second;
    }

    /**
     * The first argument lands in extra and the second in data, the reverse of the three-argument
     * constructor.
     */
    public EventRelay(Object second, Object first, int type, boolean flag) {
        this.type = type;
        this.data = first;
        this.extra = second;
    }

    /**
     * Type-1 builder: extra supplies the class name that heads toString, and data starts as an
     * empty list that addField appends to.
     */
    public EventRelay(Object extra) {
        type = 1;
        this.extra = extra;
        data = new ArrayList();
    }

    public EventRelay(LinearLayout layout, TextInputEditText first, TextInputEditText second) {
        type = 16;
        this.data = first;
        this.extra = second;
    }

    /**
     * Type 0: extra gets a listener wrapping the same database that getTagsForWorkSpecId queries
     * through data.
     */
    public EventRelay(WorkDatabase_Impl database) {
        type = 0;
        this.data = database;
        this.extra = new UtteranceListener(database, 6);
        new DatabaseStatement(database, 19);
    }

    private final void logError(Throwable e) {

    }

    @Override
    public Object a() {
        // Stays null until f has stored a span on some sequence.
        return (y_2) data;
    }

    @Override
    public void b(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData) {
        // Events whose period id cannot be mapped to a window are dropped silently.
        Pair pair = toWindowPair(periodId);
        // b, c and g post the same sb1 shape and differ only in its trailing variant number, 0, 1
        // or 2.
        if (pair != null) {
            ((uo0) ((vb1) extra).j).b(new sb1(this, pair, loadInfo, mediaData, 0));
        }
    }

    @Override
    public void c(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData) {
        Pair pair = toWindowPair(periodId);
        if (pair != null) {
            ((uo0) ((vb1) extra).j).b(new sb1(this, pair, loadInfo, mediaData, 1));
        }
    }

    @Override
    public void d(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData, IOException e, boolean flag) {
        Pair pair = toWindowPair(periodId);
        // Unlike notifyLoadError, which posts variant 1, this path posts an rb1 with variant 0.
        if (pair != null) {
            ((uo0) ((vb1) extra).j).b(new rb1(this, pair, loadInfo, mediaData, e, flag, 0));
        }
    }

    public void addField(Object value, String key) {
        // String.valueOf turns a null value into "null", so addField(null, "id") stores "id=null";
        // addField(3, "count") stores "count=3".
        String entry = key + "=" + String.valueOf(value);
        ((ArrayList) data).add(entry);
    }

    @Override
    public boolean f(CharSequence sequence, int start, int end, v_2 spanInfo) {
        // When bit 4 of the span flags is set, nothing is attached, yet true is still returned so
        // the caller keeps going.
        if ((spanInfo.c & 4) > 0) return true;
        if ((y_2) data == null) {
            // An existing Spannable is wrapped directly; any other sequence is first copied into a
            // SpannableString.
            data = new y_2(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        ((r5.f) extra).getClass();
        w_2 span = new w_2(spanInfo);
        ((y_2) data).setSpan(span, start, end, 33);
        return true;
    }

    @Override
    public void g(int index, xf1 periodId, pf1 loadInfo, uf1 mediaData) {
        Pair pair = toWindowPair(periodId);
        if (pair != null) {
            ((uo0) ((vb1) extra).j).b(new sb1(this, pair, loadInfo, mediaData, 2));
        }
    }

    @Override
    public void h(int index, xf1 periodId, uf1 mediaData) {
        Pair pair = toWindowPair(periodId);
        if (pair != null) {
            ((uo0) ((vb1) extra).j).b(new b0_2(this, pair, mediaData, 9));
        }
    }

    public ArrayList getTagsForWorkSpecId(String workSpecId) {
        RoomDatabase db = (WorkDatabase_Impl) data;
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // A null id binds SQL NULL, and "= NULL" matches no row, so the list comes back empty.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        ArrayList list;
        try {
            // Sizing the list from the cursor's count avoids regrowth; null tag cells are kept as
            // null entries.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // Closing the cursor and releasing the pooled statement in finally runs even when
            // reading a row throws.
            cursor.close();
            statement.release();
        }
        return list;
    }

    @Override
    public void j(h3.f error) {
        jn listener = (jn) data;
        try {
            String canonicalName = ((sn) extra).h.getClass().getCanonicalName();
            int code = error.b;
            String message = (String) error.c;
            j3.g_2.d(canonicalName + "failed to loaded mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + (String) error.d);
            listener.t2(error.a());
            listener.D2(message, code);
            listener.x(code);
        } catch (RemoteException e) {
            j3.g_2.f("", e);
        }
    }

    /**
     * Forwards the destroy to the wrapped callback first, then tears down the bar's state in
     * order.
     */
    public void cleanupActionMode(l.a_2 mode) {
        AdsManager manager = (AdsManager) data;
        ((ActionMode.Callback) manager.i).onDestroyActionMode(manager.e(mode));
        h.y_2 bar = (h.y_2) extra;
        if (bar.D != null) {
            bar.s.getDecorView().removeCallbacks(bar.E);
        }
        if (bar.C != null) {
            o0_2 running = bar.F;
            // Any animation still running is stopped before a new one replaces it, and the new one
            // is kept in F so the next call can stop it too.
            if (running != null) running.b();
            o0_2 animation = k0_2.a(bar.C);
            animation.a(0.0f);
            bar.F = animation;
            animation.d(new h.q_2(this, 2));
        }
        // Clearing B before H runs lets H see that no action mode is active.
        bar.B = null;
        ViewGroup group = bar.I;
        WeakHashMap views = k0_2.a;
        a0_2.c(group);
        bar.H();
    }

    @Override
    public Object l(Object event) {
        mc0 owner = (mc0) data;
        z8 ping = (z8) extra;
        SQLiteDatabase database = (SQLiteDatabase) event;
        owner.getClass();
        ContentValues values = new ContentValues();
        values.put("timestamp", Long.valueOf(ping.a));
        values.put("gws_query_id", (String) ping.c);
        values.put("url", (String) ping.d);
        // event_state is saved one lower than ping.b, so a b of 1 is stored as 0.
        values.put("event_state", Integer.valueOf(ping.b - 1));
        database.insert("offline_buffered_pings", null, values);
        g0 settings = e3.k_2.A.c;
        Context context = owner.h;
        i3.v_2 client = g0.I(context);
        if (client != null) {
            try {
                // A RemoteException from the client is swallowed after c0_2.m(), so the inserted
                // row is kept.
                client.zze(new h4.b_2(context));
            } catch (RemoteException e) {
                c0_2.m();
            }
        }
        return null;
    }

    /**
     * Wraps the platform menu once per original menu in the cache at manager.l, so repeated
     * prepares reuse one wrapper.
     */
    public boolean prepareActionMode(l.a_2 mode, Menu menu) {
        ViewGroup group = ((h.y_2) this.extra).I;
        WeakHashMap views = k0_2.a;
        a0_2.c(group);
        AdsManager manager = (AdsManager) data;
        ActionMode.Callback callback = (ActionMode.Callback) manager.i;
        l.e_2 actionMode = manager.e(mode);
        t.i cache = (t.i) manager.l;
        Menu wrapped = (Menu) cache.get(menu);
        if (wrapped == null) {
            wrapped = new m.b0_2((Context) manager.j, (m.l_2) menu);
            cache.put(menu, wrapped);
        }
        return callback.onPrepareActionMode(actionMode, wrapped);
    }

    @Override
    public void o(Object event) {
        // Types 7 and 8 have their own success handling; every other type hands the holder to the
        // executor.
        switch (type) {
            case 7:
                k50 owner = (k50) extra;
                View view = (View) data;
                km0 result = (km0) event;
                sv config = owner.k.l();
                // Nothing is shown unless owner.n.c() is true and the result, config and view are
                // all present.
                if (!owner.n.c() || result == null || config == null || view == null) return;
                e3.k_2.A.v.getClass();
                jm.r(new sc0(result, view, 1));
                return;
            case 8:
                ((y90) event).t = true;
                ((oa0) extra).k.b((String) data);
                return;
            default:
                r61 executor = ((jl0) ((gz0) extra).m).c;
                fl0 holder = (fl0) data;
                executor.p1(new hl0(holder, 0));
                return;
        }
    }

    public void notifyUpstreamDiscarded(uf1 mediaData) {
        // Each entry pairs a target (a) with a listener (b); the copy-on-write list iterates over
        // a snapshot, so listeners added during the loop are not told.
        for (ag1 entry : (CopyOnWriteArrayList<ag1>) extra) {
            Object listener = entry.b;
            iq0.f(entry.a, new b0_2(this, listener, mediaData, 11));
        }
    }

    public void notifyLoadStarted(pf1 loadInfo, uf1 mediaData) {
        for (ag1 entry : (CopyOnWriteArrayList<ag1>) extra) {
            Object listener = entry.b;
            // notifyLoadStarted, notifyLoadCompleted and notifyLoadCanceled post zf1 with variants
            // 2, 1 and 0.
            iq0.f(entry.a, new zf1(this, (bg1) listener, loadInfo, mediaData, 2));
        }
    }

    public void notifyLoadCompleted(pf1 loadInfo, uf1 mediaData) {
        for (ag1 entry : (CopyOnWriteArrayList<ag1>) extra) {
            Object listener = entry.b;
            iq0.f(entry.a, new zf1(this, (bg1) listener, loadInfo, mediaData, 1));
        }
    }

    /**
     * A null id maps to (info.d, null); otherwise the first entry in info.c with the same d
     * decides, e.g. entries with d 5 and 7 and an id with d 7 match at index 1.
     */
    public Pair toWindowPair(xf1 periodId) {
        ub1 info = (ub1) data;
        xf1 result = null;
        if (periodId != null) {
            int index = 0;
            while (true) {
                if (index < info.c.size()) {
                    if (((xf1) info.c.get(index)).d != periodId.d) { index++; continue; }
                    Object id = periodId.a;
                    result = periodId.a(Pair.create(info.b, id));
                }
                // Reached when no entry matched, or when the matched id's a(...) produced null,
                // and then the event is dropped.
                if (result == null) return null;
                break;
            }
        }
        return Pair.create(info.d, result);
    }

    public void notifyLoadError(pf1 loadInfo, uf1 mediaData, IOException e, boolean flag) {
        for (ag1 entry : (CopyOnWriteArrayList<ag1>) extra) {
            Object listener = entry.b;
            iq0.f(entry.a, new rb1(this, listener, loadInfo, mediaData, e, flag, 1));
        }
    }

    @Override
    public String toString() {
        // For type 1 with extra an instance of Foo and entries "a=1" and "b=2" the result is
        // "Foo{a=1, b=2}"; no entries give "Foo{}".
        switch (type) {
            case 1:
                StringBuilder builder = new StringBuilder(100);
                builder.append(extra.getClass().getSimpleName());
                builder.append('{');
                ArrayList parts = (ArrayList) data;
                int size = parts.size();
                for (int index = 0; index < size; index++) {
                    builder.append((String) parts.get(index));
                    if (index < size - 1) builder.append(", ");
                }
                return builder.append('}').toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void u(Throwable e) {
        // Failure handling mirrors o: type 7 only logs, and only while the flag vg.B4 reads true;
        // type 8 ignores the error.
        switch (type) {
            case 7:
                rg flag = vg.B4;
                if ((Boolean) f3.q_2.d.c.a(flag)) {
                    e3.k_2.A.g.f("omid native display exp", e);
                    return;
                }
                return;
            case 8:
                return;
            default:
                r61 executor = ((jl0) ((gz0) extra).m).c;
                fl0 holder = (fl0) data;
                // Other types pass the holder and the error to the executor as an sp.
                executor.p1(new sp(holder, 11, e));
                return;
        }
    }

    public void notifyLoadCanceled(pf1 loadInfo, uf1 mediaData) {
        for (ag1 entry : (CopyOnWriteArrayList<ag1>) extra) {
            Object listener = entry.b;
            iq0.f(entry.a, new zf1(this, (bg1) listener, loadInfo, mediaData, 0));
        }
    }
}
