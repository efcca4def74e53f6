/*
 * Click handler that serves two buttons of the history screen, chosen by the type number given at
 * construction.
 */
package app.actions;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.ui.HistoryActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity historyActivity, int i) {
        this.type = i;
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HistoryActivity historyActivity = this.activity;
        // Type 0 acts like the back key through the activity's back dispatcher. Any other type
        // launches HistoryExportCoroutine in the activity's lifecycle scope, so it is cancelled if
        // the activity is destroyed.
        switch (i) {
            case 0:
                historyActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryExportCoroutine(historyActivity, null, 0));
                return;
        }
    }
}
