package app.actions;

import android.widget.LinearLayout;

import com.fennenia.paymentbox.databinding.ItemChatMessageUserBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row's root view is binding.root. The cast fails if that root is not a LinearLayout.
 */
public final class UserMessageViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageUserBinding binding;

    public UserMessageViewHolder(ItemChatMessageUserBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
