package app.actions;

import com.fennenia.paymentbox.databinding.ItemChatMessageBotBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A bot reply row of the chat; its root view is binding.root.
 */
public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageBotBinding binding;

    public BotMessageViewHolder(ItemChatMessageBotBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
