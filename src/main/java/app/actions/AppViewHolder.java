package app.actions;

import android.widget.LinearLayout;

import listitems.ItemTransactionBinding;
import recycler.ViewHolderBase;

public final class AppViewHolder extends ViewHolderBase {
    public final RentaNorAdapter adapter;
    public final ItemTransactionBinding binding;

    public AppViewHolder(RentaNorAdapter adapter, ItemTransactionBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
