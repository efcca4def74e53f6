package com.fennenia.paymentbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.fennenia.paymentbox.R;

/**
 * The views of the counter standee screen (activity_standee): the shop's name, QR code and UPI id,
 * today's revenue and count that TodayTotalsLoader fills, the payment card and its amount, and the
 * buttons.
 */
public final class ActivityStandeeBinding {
    public final View root;
    public final View card;
    public final View revenueText;
    public final View countText;
    public final View amountText;
    public final TextView shopNameText;
    public final TextView upiText;
    public final ImageView qrImage;
    public final View backButton;
    public final View editButton;
    public final View refreshButton;

    public ActivityStandeeBinding(View root) {
        this.root = root;
        this.card = root.findViewById(R.id.card);
        this.revenueText = root.findViewById(R.id.revenueText);
        this.countText = root.findViewById(R.id.countText);
        this.amountText = root.findViewById(R.id.amountText);
        this.shopNameText = root.findViewById(R.id.shopNameText);
        this.upiText = root.findViewById(R.id.upiText);
        this.qrImage = root.findViewById(R.id.qrImage);
        this.backButton = root.findViewById(R.id.backButton);
        this.editButton = root.findViewById(R.id.editButton);
        this.refreshButton = root.findViewById(R.id.refreshButton);
    }

    public static ActivityStandeeBinding inflate(LayoutInflater inflater) {
        return new ActivityStandeeBinding(inflater.inflate(R.layout.activity_standee, null, false));
    }
}
