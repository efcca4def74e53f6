package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.fennenia.paymentbox.databinding.ItemTransactionBinding;

/**
 * This holder keeps the row binding and its adapter, whose shared date formats onBindViewHolder reads.
 */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final ItemTransactionBinding binding;
    public final TransactionAdapter adapter;

    public TransactionViewHolder(TransactionAdapter transactionAdapter, ItemTransactionBinding itemTransactionBinding) {
        super(itemTransactionBinding.root);
        this.adapter = transactionAdapter;
        this.binding = itemTransactionBinding;
    }
}
