/*
 * Holds a user chat row's layout and its message text view, both found by the caller and stored
 * unchanged.
 */
package com.fennenia.paymentbox.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of item_chat_message_user.xml. */
public final class ItemChatMessageUserBinding {
    public final LinearLayout root;
    public final TextView tvMessageUser;

    public ItemChatMessageUserBinding(LinearLayout root, TextView tvMessageUser) {
        this.root = root;
        this.tvMessageUser = tvMessageUser;
    }
}
