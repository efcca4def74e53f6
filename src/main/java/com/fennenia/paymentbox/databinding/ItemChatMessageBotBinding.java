/*
 * Holds a bot chat row's layout and its message text view, both found by the caller and stored
 * unchanged.
 */
package com.fennenia.paymentbox.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of item_chat_message_bot.xml. */
public final class ItemChatMessageBotBinding {
    public final LinearLayout root;
    public final TextView tvMessageBot;

    public ItemChatMessageBotBinding(LinearLayout root, TextView tvMessageBot) {
        this.root = root;
        this.tvMessageBot = tvMessageBot;
    }
}
