/*
 * Feeds the history search box into HistoryActivity. On every text change it stores the trimmed
 * query on the activity and asks the activity to rebuild its list.
 */
package app.actions;

import android.text.Editable;
import android.text.TextWatcher;

import com.fennenia.paymentbox.ui.HistoryActivity;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final HistoryActivity activity;

    public SearchTextWatcher(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    /**
     * Nothing runs here or in beforeTextChanged; all work happens in onTextChanged, which already
     * receives the full new text.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String obj;
        String str;
        // A null sequence becomes an empty query, and surrounding spaces are dropped, so "  ab "
        // searches for "ab".
        if (charSequence == null || (obj = charSequence.toString()) == null || (str = StringsKt.trim(obj).toString()) == null) {
            str = "";
        }
        HistoryActivity historyActivity = this.activity;
        historyActivity.searchQuery = str;
        historyActivity.refreshList();
    }
}
