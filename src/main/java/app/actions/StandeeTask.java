/*
 * Runnable for the standee screen, with type choosing the work: 0 refreshes the display and any
 * other value hides the card view. Because it touches views, it must run on the main thread.
 */
package app.actions;

import android.view.View;

import com.fennenia.paymentbox.ui.StandeeActivity;

import com.fennenia.paymentbox.databinding.ActivityStandeeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class StandeeTask implements Runnable {
    public final int type;
    public final StandeeActivity activity;

    public StandeeTask(StandeeActivity standeeActivity, int i) {
        this.type = i;
        this.activity = standeeActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        StandeeActivity standeeActivity = this.activity;
        switch (i) {
            case 0:
                standeeActivity.refreshDisplay();
                return;
            default:
                ActivityStandeeBinding standeeBinding = standeeActivity.binding;
                if (standeeBinding != null) {
                    // GONE removes the card from the layout as well as hiding it, so surrounding
                    // views take its space.
                    standeeBinding.card.setVisibility(View.GONE);
                    return;
                } else {
                    // Thrown when binding was never assigned, before any view changes.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
