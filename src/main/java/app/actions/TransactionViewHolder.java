package app.actions;

import android.widget.LinearLayout;

import databinding.ItemTransactionBinding;
import recycler.BaseViewHolder;

/**
 * This holder keeps the row binding and its adapter, whose shared date formats bindHolder reads.
 */
public final class TransactionViewHolder extends BaseViewHolder {
    public final ItemTransactionBinding binding;
    public final TransactionAdapter adapter;

    public TransactionViewHolder(TransactionAdapter transactionAdapter, ItemTransactionBinding itemTransactionBinding) {
        this.adapter = transactionAdapter;
        super((LinearLayout) itemTransactionBinding.root);
        this.binding = itemTransactionBinding;
    }
}
