/*
 * Inflates activity_payment_received.xml without a parent and keeps its root and five child views
 * in fields for the screen to fill and wire.
 */
package com.fennenia.paymentbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.fennenia.paymentbox.R;

/**
 * The views of activity_payment_received: the payment shown, today's total (amountText) and the
 * two buttons.
 */
public final class ActivityPaymentReceivedBinding {
    public final LinearLayout root;
    public final TextView tvReceivedAmount;
    public final TextView tvReceivedFrom;
    public final TextView amountText;
    public final MaterialButton btnRepeat;
    public final MaterialButton btnClose;

    private ActivityPaymentReceivedBinding(LinearLayout root) {
        this.root = root;
        // findChildViewById returns null when no child has that id, and no check follows, so each
        // field is null if the layout lacks its view.
        this.tvReceivedAmount = ViewBindings.findChildViewById(root, R.id.tvReceivedAmount);
        this.tvReceivedFrom = ViewBindings.findChildViewById(root, R.id.tvReceivedFrom);
        this.amountText = ViewBindings.findChildViewById(root, R.id.amountText);
        this.btnRepeat = ViewBindings.findChildViewById(root, R.id.btnRepeat);
        this.btnClose = ViewBindings.findChildViewById(root, R.id.btnClose);
    }

    public static ActivityPaymentReceivedBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_payment_received, null, false);
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityPaymentReceivedBinding((LinearLayout) root);
    }
}
