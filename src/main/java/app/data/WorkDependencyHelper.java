/*
 * One class serves many unrelated callback roles. The int kind, set by the constructor, picks the
 * role, and the two untyped slots owner and extra hold that role's collaborators. Roles include
 * querying dependent work ids from a Room work database, relaying ad results and errors to remote
 * listeners, finding child views inside layout bounds, building caption track outputs, pushing
 * state into a live-data holder, and caching a map snapshot. Each method casts owner and extra to
 * the types its own constructor stored, so a method must only be called on an instance built by
 * the matching constructor.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.y_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.aj0;
import com.google.android.gms.internal.ads.cl;
import com.google.android.gms.internal.ads.d90;
import com.google.android.gms.internal.ads.fj0;
import com.google.android.gms.internal.ads.gj0;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.ic0;
import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.lq;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.m4_2;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.oq;
import com.google.android.gms.internal.ads.pa0;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.q7_2;
import com.google.android.gms.internal.ads.qu0;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.s30;
import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.sv;
import com.google.android.gms.internal.ads.u5_2;
import com.google.android.gms.internal.ads.vg;

import app.rentanor.v_2;
import app.rentanor.w_2;

import app.ads.client.u1_2;

import i3.c0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import app.data.b_2;
import app.data.e_2;

import q1.t0_2;

/**
 * The class implements several callback interfaces at once; only the ones that match the kind
 * chosen at construction can be used on a given instance.
 */
public final class WorkDependencyHelper implements b4.b_2, l3.c_2, l30, qu0, gj0, w_2, v3.a_2 {
    // selects which of the shared members' behaviours applies
    public final int kind;
    /**
     * This is the secondary slot. Depending on the constructor it holds a k1_2 array, a q5_2, a
     * session, a b_2, a q2.j, a k4.f or the cached map.
     */
    public Object extra;
    /**
     * This is the primary slot, cast by each method to whatever its kind stored, such as a
     * database, listener, list, HashMap or live-data holder.
     */
    public Object owner;

    public WorkDependencyHelper(Object value, int kind) {
        this.kind = kind;
        this.extra = value;
    }

    /**
     * Kind 10 keeps the handler in owner; extra stays null until requestAd stores a session.
     */
    public WorkDependencyHelper(aj0 handler) {
        this.kind = 10;
        this.owner = handler;
    }

    public WorkDependencyHelper(Object extra, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Unlike the three-argument overload, this one takes owner first and extra second.
     */
    public WorkDependencyHelper(Object owner, Object extra, int kind, boolean unusedFlag) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    public WorkDependencyHelper(int kind) {
        this.kind = kind;
        // Kind 12 starts with an empty HashMap for getCachedMap. Kind 14 must create both the
        // live-data holder and the q2.j before calling updateState, because updateState reads both
        // slots. Every other kind leaves both slots null.
        switch (kind) {
            case 12:
                this.owner = new HashMap<>();
                return;
            case 14:
                this.owner = new y_2();
                this.extra = new q2.j();
                updateState(w_2.f_2);
                return;
            default:
                return;
        }
    }

    @Override
    public void l_4(Object obj) {
        ((s30) obj).g((String) this.owner, (String) this.extra);
    }

    @Override
    public void u(Throwable error) {
        // Kind 8 ignores errors. Every other kind reports to the lq listener, replacing the
        // throwable's message with the mapped error's text i whenever ic0.o returns true for that
        // message.
        switch (this.kind) {
            case 8:
                break;
            default:
                try {
                    lq listener = (lq) this.owner;
                    u1_2 adError = d90.f(error);
                    String message = ic0.o(error.getMessage()) ? adError.i : error.getMessage();
                    listener.M(new i3.n_2(message, adError.h));
                } catch (RemoteException e) {
                    c0_2.m();
                }
                break;
        }
    }

    @Override
    public void o(Object result) {
        // Kind 8 passes the owner string and the extra nk to the result. Other kinds treat the
        // result as a ParcelFileDescriptor for the listener.
        switch (this.kind) {
            case 8:
                ((sv) result).Q0((String) this.owner, (nk) this.extra);
                return;
            default: {
                lq listener = (lq) this.owner;
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) result;
                try {
                    rg flag = vg.R1;
                    // When the R1 flag reads true, the descriptor goes to g3 together with the
                    // extra oq; otherwise it goes to L alone.
                    if ((Boolean) f3.q_2.d.c.a(flag)) {
                        listener.g3(descriptor, (oq) this.extra);
                    } else {
                        listener.L(descriptor);
                    }
                } catch (RemoteException e) {
                    c0_2.m();
                }
                return;
            }
        }
    }

    @Override
    public void V() {
        // The cl is reached through extra as gl, then its ae field i, then t(). A
        // DeadObjectException, raised when the remote process has died, is reported through c
        // instead of b.
        try {
            ((lt) this.owner).b((cl) ((ae) ((gl) this.extra).i).t());
        } catch (DeadObjectException e) {
            ((lt) this.owner).c(e);
        }
    }

    private final void ignoreError(Throwable error) {
    }

    @Override
    public void S(int cause) {
        // Connection suspension is reported through the same c channel that V uses for failures,
        // with the cause code kept in the message.
        RuntimeException runtimeException = new RuntimeException("onConnectionSuspended: " + cause);
        ((lt) this.owner).c(runtimeException);
    }

    public WorkDependencyHelper(List list) {
        this.kind = 3;
        this.owner = list;
        // One empty slot is created per format, to be filled by createCaptionTracks; for example,
        // two formats give an array of length 2.
        this.extra = new k1_2[list.size()];
    }

    @Override
    public b6.a_2 f(e_2 request, fj0 options) {
        // This delegates to requestAd without a session.
        return requestAd(request, options, null);
    }

    public synchronized b6.a_2 requestAd(e_2 request, fj0 options, j10 session) {
        // The session is stored before branching, so i() returns it whichever path runs.
        this.extra = session;
        // A request carrying an oq in i_2 is handled by the session's q00 processor rather than by
        // the aj0 handler in owner.
        if ((oq) request.i_2 != null) {
            q00 processor = session.g();
            return processor.a(processor.c(ic0.X((oq) request.i_2)));
        }
        return ((aj0) this.owner).a(request, options, session);
    }

    public void updateState(u7.d_2 state) {
        y_2 liveData = (y_2) this.owner;
        boolean postPending;
        // postPending is true only when f held the marker y_2.k. A call that finds another state
        // already pending just overwrites it and does not post again.
        synchronized (liveData.a) {
            postPending = liveData.f == y_2.k;
            liveData.f = state;
        }
        if (postPending) {
            o.a_2 taskExecutor = o.a_2.N();
            a4.m_2 postTask = liveData.j;
            o.b_2 mainExecutor = taskExecutor.l;
            // The main-thread handler n is created lazily with a double check. The outer test
            // avoids the lock once n exists, and the inner test stops two threads from both
            // creating it.
            if (mainExecutor.n == null) {
                Object lock = mainExecutor.l;
                synchronized (lock) {
                    if (mainExecutor.n == null) {
                        mainExecutor.n = o.b_2.N(Looper.getMainLooper());
                    }
                }
            }
            mainExecutor.n.post(postTask);
        }
        // v_2 states are forwarded to q2.j's i, and f2.t_2 states pass their field a to j. Any
        // other state only updates the live data.
        if (state instanceof v_2) {
            ((q2.j) this.extra).i((v_2) state);
        } else if (state instanceof f2.t_2) {
            f2.t_2 failedState = (f2.t_2) state;
            ((q2.j) this.extra).j(failedState.a);
        }
    }

    @Override
    public void j(h3.f adError) {
        // The failure is logged with the adapter class name taken from extra's h. The listener
        // then gets t2 with the converted error, D2 with the message and code, and x with the
        // code, in that order.
        jn listener = (jn) this.owner;
        try {
            String canonicalName = ((sn) this.extra).h.getClass().getCanonicalName();
            int code = adError.b;
            String message = (String) adError.c;
            j3.g_2.d(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message
                    + ". ErrorDomain = " + (String) adError.d);
            listener.t2(adError.a());
            listener.D2(message, code);
            listener.x(code);
        } catch (RemoteException e) {
            // A RemoteException from any of these callbacks is logged, and the callbacks after it
            // are skipped.
            j3.g_2.f("", e);
        }
    }

    public WorkDependencyHelper(t0_2 boundsCallback) {
        this.kind = 16;
        this.owner = boundsCallback;
        q5_2 boundFlags = new q5_2();
        // The flags start at 0. The bound fields are rewritten before every test, so no earlier
        // values carry over.
        boundFlags.a = 0;
        this.extra = boundFlags;
    }

    /**
     * This walks indexes from fromIndex toward toIndex, excluding toIndex itself: 0 to 3 checks 0,
     * 1 and 2, and 3 to 0 checks 3, 2 and 1. It returns the first view that passes the preferred
     * test. If none does, it returns the last view that passed the acceptable test, or null. A
     * flag of 0 turns its test off.
     */
    public View findViewInRange(int fromIndex, int toIndex, int preferredBoundsFlag, int acceptableBoundsFlag) {
        View view;
        q5_2 boundFlags = (q5_2) this.extra;
        t0_2 boundsCallback = (t0_2) this.owner;
        int rangeStart = boundsCallback.d();
        int rangeEnd = boundsCallback.c();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableView = null;
        while (fromIndex != toIndex) {
            switch (boundsCallback.a) {
                case 0:
                    view = boundsCallback.b.u(fromIndex);
                    break;
                default:
                    view = boundsCallback.b.u(fromIndex);
                    break;
            }
            int viewStart = boundsCallback.b(view);
            int viewEnd = boundsCallback.a(view);
            // The range and view edges are copied into the q5_2 before each test, because a()
            // reads them from its fields.
            boundFlags.b = rangeStart;
            boundFlags.c = rangeEnd;
            boundFlags.d = viewStart;
            boundFlags.e = viewEnd;
            if (preferredBoundsFlag != 0) {
                boundFlags.a = preferredBoundsFlag;
                if (boundFlags.a()) {
                    return view;
                }
            }
            if (acceptableBoundsFlag != 0) {
                boundFlags.a = acceptableBoundsFlag;
                if (boundFlags.a()) {
                    acceptableView = view;
                }
            }
            fromIndex += step;
        }
        return acceptableView;
    }

    public boolean isViewCompletelyVisible(View view) {
        q5_2 boundFlags = (q5_2) this.extra;
        t0_2 boundsCallback = (t0_2) this.owner;
        int rangeStart = boundsCallback.d();
        int rangeEnd = boundsCallback.c();
        int viewStart = boundsCallback.b(view);
        int viewEnd = boundsCallback.a(view);
        boundFlags.b = rangeStart;
        boundFlags.c = rangeEnd;
        boundFlags.d = viewStart;
        boundFlags.e = viewEnd;
        // The same edge comparison as findViewInRange is used, but with the fixed flag set 24579.
        boundFlags.a = 24579;
        return boundFlags.a();
    }

    public WorkDependencyHelper(Matcher matcher, String input) {
        // Kind 2 keeps only the matcher; extra stays null.
        this.kind = 2;
        this.owner = matcher;
    }

    /**
     * This returns the work_spec_id of every dependency row whose prerequisite_id equals the
     * argument, in cursor order. A null argument binds SQL NULL, which = never matches, so the
     * result is empty.
     */
    public ArrayList getDependentWorkIds(String prerequisiteId) {
        RoomDatabase database = (WorkDatabase_Impl) this.owner;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }
        // Room throws here if the call happens inside a suspending transaction, where a blocking
        // query is not allowed.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            ArrayList workIds = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column value is added to the list as null rather than skipped.
                workIds.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return workIds;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public WorkDependencyHelper(WorkDatabase_Impl database) {
        this.kind = 0;
        this.owner = database;
        // Kind 0 also builds a b_2 on the same database and keeps it in extra.
        this.extra = new b_2(database, 0);
    }

    /**
     * For each format in the owner list, this opens a track of type 3 on output using the
     * generator's id d. It then requires a CEA-608 or CEA-708 MIME type through pa0.J and writes a
     * format copied from the source, storing the track at the same index in extra.
     */
    public void createCaptionTracks(s0_2 output, q7_2 idGenerator) {
        k1_2[] trackOutputs = (k1_2[]) this.extra;
        for (int i = 0; i < trackOutputs.length; i++) {
            idGenerator.a();
            idGenerator.b();
            k1_2 trackOutput = output.n(idGenerator.d, 3);
            u5_2 format = (u5_2) ((List) this.owner).get(i);
            String mimeType = format.l;
            boolean isCaptionMimeType = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            StringBuilder sb = new StringBuilder("Invalid closed caption MIME type provided: ");
            sb.append(mimeType);
            pa0.J(sb.toString(), isCaptionMimeType);
            String formatId = format.a;
            // A format without an id takes the generator's e, read after a further b() call.
            if (formatId == null) {
                idGenerator.b();
                formatId = idGenerator.e;
            }
            m4_2 formatBuilder = new m4_2();
            formatBuilder.a = formatId;
            formatBuilder.b(mimeType);
            formatBuilder.d = format.d;
            formatBuilder.c = format.c;
            formatBuilder.C = format.D;
            formatBuilder.m = format.n;
            trackOutput.b(new u5_2(formatBuilder));
            trackOutputs[i] = trackOutput;
        }
    }

    public WorkDependencyHelper(Context context) {
        this.kind = 15;
        y3.f availability = y3.f.b;
        this.owner = new k4.h_2(context, availability);
        k4.f sharedInstance;
        // The shared k4.f is created at most once under the class lock and uses the application
        // context. Every helper built this way therefore shares one instance.
        synchronized (k4.f.class) {
            if (k4.f.l == null) {
                k4.f.l = new k4.f(context.getApplicationContext(), 0);
            }
            sharedInstance = k4.f.l;
        }
        this.extra = sharedInstance;
    }

    /**
     * The first call copies the owner HashMap into an unmodifiable snapshot kept in extra. Later
     * calls return that same snapshot, so changes made to owner afterwards are not seen.
     */
    public synchronized Map getCachedMap() {
        if (((Map) this.extra) == null) {
            HashMap values = (HashMap) this.owner;
            this.extra = Collections.unmodifiableMap(new HashMap(values));
        }
        return (Map) this.extra;
    }

    @Override
    public Object i() {
        j10 session;
        // The session is read under the same lock that requestAd holds while writing it.
        synchronized (this) {
            session = (j10) this.extra;
        }
        return session;
    }

    @Override
    public s4.j a() {
        // An s4.g_2 built from the executor s4.f.a, an a1.a_2 bound to this and a new task is
        // queued on the source task's b, and then h() is called on the source. The caller receives
        // the new task, not the source.
        s4.j sourceTask = ((k4.h_2) this.owner).a();
        a1.a_2 continuation = new a1.a_2(this);
        r2.b_2 executor = s4.f.a;
        s4.j resultTask = new s4.j();
        s4.g_2 completionListener = new s4.g_2(executor, continuation, resultTask, 1);
        sourceTask.b.f(completionListener);
        sourceTask.h();
        return resultTask;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 17 prints the first nine entries of owner's array o inside brackets, followed
            // by owner itself. With a null owner the result is "[ ] null". Every other kind falls
            // back to Object's default form.
            case 17: {
                w.f variable = (w.f) this.owner;
                String text = "[ ";
                if (variable != null) {
                    for (int i = 0; i < 9; i++) {
                        text = text + ((w.f) this.owner).o[i] + " ";
                    }
                }
                return text + "] " + (w.f) this.owner;
            }
            default:
                return super.toString();
        }
    }
}
