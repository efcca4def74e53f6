/*
 * Inflates activity_assistant.xml with no parent and resolves each of its views once into a field.
 * Every lookup goes through find, so a layout missing one of these ids fails at inflate time with
 * the resource name, not later at first use.
 */
package com.fennenia.paymentbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.fennenia.paymentbox.R;

/** View binding of activity_assistant.xml. */
public final class ActivityAssistantBinding {
    public final LinearLayout root;
    public final Button btnBack;
    public final Button btnRestartSpeech;
    public final RecyclerView rvChat;
    public final Button chipTodaySales;
    public final Button chipPaymentFrom;
    public final Button chipWeekly;
    public final Button chipLastPayments;
    public final EditText etQuery;
    public final Button btnVoice;
    public final Button btnSend;

    private ActivityAssistantBinding(LinearLayout root) {
        this.root = root;
        btnBack = find(root, R.id.btnBack);
        btnRestartSpeech = find(root, R.id.btnRestartSpeech);
        rvChat = find(root, R.id.rvChat);
        chipTodaySales = find(root, R.id.chipTodaySales);
        chipPaymentFrom = find(root, R.id.chipPaymentFrom);
        chipWeekly = find(root, R.id.chipWeekly);
        chipLastPayments = find(root, R.id.chipLastPayments);
        etQuery = find(root, R.id.etQuery);
        btnVoice = find(root, R.id.btnVoice);
        btnSend = find(root, R.id.btnSend);
    }

    public static ActivityAssistantBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a LinearLayout, or this cast throws. With no parent, the
        // root's layout params are not resolved against a container.
        return new ActivityAssistantBinding((LinearLayout) inflater.inflate(R.layout.activity_assistant, null, false));
    }

    /**
     * T is inferred from the field being assigned, so a view of another class fails with
     * ClassCastException in the constructor.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
