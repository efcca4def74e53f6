package app.actions;

import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.sp;

import q1.k1_2;

/**
 * The row's root view is binding.i. The cast fails if that root is not a LinearLayout.
 */
public final class LinearItemHolder extends k1_2 {
    public final sp binding;

    public LinearItemHolder(sp binding) {
        super((LinearLayout) binding.i);
        this.binding = binding;
    }
}
