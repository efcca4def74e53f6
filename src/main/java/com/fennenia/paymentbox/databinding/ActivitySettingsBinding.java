package com.fennenia.paymentbox.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ActivitySettingsBinding {
    public final View root;
    public final MaterialButton btnTestConnection;

    public ActivitySettingsBinding(View root, MaterialButton btnTestConnection) {
        this.root = root;
        this.btnTestConnection = btnTestConnection;
    }
}
