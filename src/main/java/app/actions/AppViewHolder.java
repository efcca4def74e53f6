/*
 * Row holder for the supported-app list that keeps the row's view binding, whose root becomes the
 * item view, alongside the adapter that created it.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.fennenia.paymentbox.databinding.ItemSupportedAppBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final RentaNorAdapter adapter;
    public final ItemSupportedAppBinding binding;

    public AppViewHolder(RentaNorAdapter adapter, ItemSupportedAppBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
