package app.actions;

import android.widget.LinearLayout;

import com.fennenia.paymentbox.databinding.ItemChatMessageBotBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row's root view is binding.i. The cast fails if that root is not a LinearLayout.
 */
public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final ItemChatMessageBotBinding binding;

    public LinearItemHolder(ItemChatMessageBotBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
