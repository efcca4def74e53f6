/*
 * Holds the views of one supported-app row: the delete button, the enable switch, the initial, the
 * app name and the package name. The caller finds every view and passes it in, and this class only
 * keeps them.
 */
package com.fennenia.paymentbox.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of one item_supported_app row. */
public final class ItemSupportedAppBinding {
    public final LinearLayout root;
    public final ImageButton btnDeleteApp;
    public final SwitchMaterial switchEnabled;
    public final TextView tvAppInitial;
    public final TextView tvAppName;
    public final TextView tvPackageName;

    /**
     * The arguments are stored as given, in this order, with no lookup or null check. A null
     * argument leaves that field null.
     */
    public ItemSupportedAppBinding(LinearLayout root, ImageButton btnDeleteApp, SwitchMaterial switchEnabled,
            TextView tvAppInitial, TextView tvAppName, TextView tvPackageName) {
        this.root = root;
        this.btnDeleteApp = btnDeleteApp;
        this.switchEnabled = switchEnabled;
        this.tvAppInitial = tvAppInitial;
        this.tvAppName = tvAppName;
        this.tvPackageName = tvPackageName;
    }
}
