/*
 * Bundles five one-argument functions into one class: the int given to the constructor picks the
 * branch invoke runs, and the stored object is what that branch uses, cast to the type it expects,
 * so a mismatched pair fails with ClassCastException.
 */
package c7;

import d7.e_2;

import kotlin.Unit;

import java.util.concurrent.CancellationException;

import l7.h_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class p_2 extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * 0 to 3 pick their own cases; any other value runs the default branch.
     */
    public final int i_2;
    public final Object j;

    public p_2(Object obj, int i) {
        super(1);
        this.i_2 = i;
        this.j = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (i_2) {
            case 0:
                kotlin.ranges.IntRange item = (kotlin.ranges.IntRange) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return kotlin.text.StringsKt.substring((CharSequence) this.j, item);
            case 1:
                Throwable error = (Throwable) obj;
                f2.j owner = (f2.j) this.j;
                // Null means normal completion, accepted only once owner.h is done.
                if (error == null) {
                    if (!owner.h.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else if (error instanceof CancellationException) {
                    owner.h.cancel(true);
                } else {
                    q2.j future = owner.h;
                    // Unwraps one level only: a cause, if present, replaces the error.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        error = cause;
                    }
                    future.j(error);
                }
                return unit;
            case 2:
                ((e_2) this.j).resumeWith(unit);
                return unit;
            case 3:
                // Prints a marker for self-reference instead of recursing.
                return obj == ((kotlin.collections.AbstractCollection) this.j) ? "(this Collection)" : String.valueOf(obj);
            default:
                ((h_2) this.j).b();
                return unit;
        }
    }
}
