/*
 * Holds the views of one transaction row: the icon background, the letter, the amount, the
 * app-and-date line and the sender. The caller finds and supplies them all, and the class does no
 * inflating or lookup of its own.
 */
package com.fennenia.paymentbox.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of item_transaction, one recent-payment row, as TransactionAdapter looks them up.
 */
public final class ItemTransactionBinding {
    public final LinearLayout root;
    public final View appIconBackground;
    public final TextView tvAmount;
    public final TextView tvAppAndDate;
    public final TextView tvAppLetter;
    public final TextView tvSender;

    /**
     * The arguments map one-to-one onto the final fields and are not checked. The parameter order
     * is alphabetical, not the order of the fields' use.
     */
    public ItemTransactionBinding(LinearLayout root, View appIconBackground, TextView tvAmount,
            TextView tvAppAndDate, TextView tvAppLetter, TextView tvSender) {
        this.root = root;
        this.appIconBackground = appIconBackground;
        this.tvAmount = tvAmount;
        this.tvAppAndDate = tvAppAndDate;
        this.tvAppLetter = tvAppLetter;
        this.tvSender = tvSender;
    }
}
