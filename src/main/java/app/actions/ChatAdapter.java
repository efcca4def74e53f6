/*
 * Shows a chat conversation in a RecyclerView, with user and bot messages in two different row
 * layouts. getItemViewType maps each ChatMessage to type 1 for user or 2 for bot, and
 * onCreateViewHolder inflates the matching layout for that type. onBindViewHolder then copies the
 * message text into whichever holder it received. List diffing is left to the DiffUtil callback
 * passed to the constructor.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenia.paymentbox.databinding.ItemChatMessageBotBinding;
import com.fennenia.paymentbox.databinding.ItemChatMessageUserBinding;

import in.fennenia.paymentbox.R;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class ChatAdapter extends ListAdapter {

    @Override
    public final int getItemViewType(int i) {
        ChatMessage message = (ChatMessage) getItem(i);
        // These values must match what onCreateViewHolder tests: only 1 yields a user row, and any
        // other value yields a bot row.
        return message.isUser ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChatMessage message = (ChatMessage) getItem(i);
        // The holder's class is checked rather than the item's flag, so binding follows whatever
        // layout was created for this view type.
        if (holder instanceof UserMessageViewHolder) {
            UserMessageViewHolder userHolder = (UserMessageViewHolder) holder;
            Intrinsics.checkNotNull(message);
            userHolder.binding.tvMessageUser.setText(message.message);
        } else if (holder instanceof BotMessageViewHolder) {
            BotMessageViewHolder botHolder = (BotMessageViewHolder) holder;
            Intrinsics.checkNotNull(message);
            botHolder.binding.tvMessageBot.setText(message.message);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 builds a user row; every other type falls through to the bot layout below.
        if (i == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_message_user, viewGroup, false);
            int i2 = R.id.tvMessageUser;
            // The bubble text view is looked up by ID. If the inflated layout lacks it, an
            // exception naming the missing resource is thrown here rather than failing later at
            // bind time.
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvMessageUser);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            }
            // The layout root is cast to LinearLayout, so the item layout's root must be one.
            ItemChatMessageUserBinding binding = new ItemChatMessageUserBinding((LinearLayout) inflate, textView);
            return new UserMessageViewHolder(binding);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_message_bot, viewGroup, false);
        int i3 = R.id.tvMessageBot;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tvMessageBot);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
        ItemChatMessageBotBinding binding = new ItemChatMessageBotBinding((LinearLayout) inflate2, textView2);
        return new BotMessageViewHolder(binding);
    }

    /**
     * The callback decides when two messages are the same item and when their contents changed.
     */
    public ChatAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
