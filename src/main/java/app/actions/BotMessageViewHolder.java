package app.actions;

import android.widget.LinearLayout;

import com.fennenia.paymentbox.databinding.ItemChatMessageBotBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row's root view is binding.root. The cast fails if that root is not a LinearLayout.
 */
public final class BotMessageViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageBotBinding binding;

    public BotMessageViewHolder(ItemChatMessageBotBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
