package app.actions;

import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.v40;

import q1.k1_2;

/**
 * The row's root view is binding.i. The cast fails if that root is not a LinearLayout.
 */
public final class LinearItemHolderV40 extends k1_2 {
    public final v40 binding;

    public LinearItemHolderV40(v40 binding) {
        super((LinearLayout) binding.i);
        this.binding = binding;
    }
}
