package app.actions;

import android.view.View;

import androidx.lifecycle.j0_2;

import com.fennenia.paymentbox.ui.HistoryActivity;

import coroutines.CoroutineLauncher;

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
        switch (i) {
            case 0:
                historyActivity.getBackDispatcher().dispatch();
                return;
            default:
                CoroutineLauncher.launch(j0_2.d(historyActivity), null, new HistoryExportCoroutine(historyActivity, null, 0), 3);
                return;
        }
    }
}
