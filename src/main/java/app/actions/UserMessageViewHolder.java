package app.actions;

import com.fennenia.paymentbox.databinding.ItemChatMessageUserBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A user message row of the chat; its root view is binding.root.
 */
public final class UserMessageViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageUserBinding binding;

    public UserMessageViewHolder(ItemChatMessageUserBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
