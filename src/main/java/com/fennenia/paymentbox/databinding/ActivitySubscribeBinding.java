/*
 * Binds the subscription screen's views from activity_subscribe. A caller gets an instance only
 * through inflate, which inflates the layout with no parent and hands the root to the private
 * constructor. The constructor fills each public field by looking up its id under that root.
 * Nothing else runs here, and no listeners are set.
 */
package com.fennenia.paymentbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import in.fennenia.paymentbox.R;

/**
 * The views of activity_subscribe: the two language buttons, the payment-app chips, continue,
 * restore purchases and the terms and privacy links.
 */
public final class ActivitySubscribeBinding {
    public final View root;
    public final MaterialButton btnHindi;
    public final MaterialButton btnEnglish;
    public final ChipGroup chipGroup;
    public final MaterialButton btnContinue;
    public final MaterialButton btnRestore;
    public final TextView tvTerms;
    public final TextView tvPrivacy;

    /**
     * Each lookup searches the views below root. A field is null when no child view carries that
     * id. The cast to the field's type comes from the generic return, so a view of a different
     * class fails when the field is assigned.
     */
    private ActivitySubscribeBinding(View root) {
        this.root = root;
        this.btnHindi = ViewBindings.findChildViewById(root, R.id.btnHindi);
        this.btnEnglish = ViewBindings.findChildViewById(root, R.id.btnEnglish);
        this.chipGroup = ViewBindings.findChildViewById(root, R.id.chipGroup);
        this.btnContinue = ViewBindings.findChildViewById(root, R.id.btnContinue);
        this.btnRestore = ViewBindings.findChildViewById(root, R.id.btnRestore);
        this.tvTerms = ViewBindings.findChildViewById(root, R.id.tvTerms);
        this.tvPrivacy = ViewBindings.findChildViewById(root, R.id.tvPrivacy);
    }

    /**
     * With a null parent and attachToRoot false, the root is returned unattached and its XML
     * layout_ attributes have no parent to apply to. The caller is expected to pass binding.root
     * to setContentView.
     */
    public static ActivitySubscribeBinding inflate(LayoutInflater inflater) {
        return new ActivitySubscribeBinding(inflater.inflate(R.layout.activity_subscribe, null, false));
    }
}
