/*
 * Handles three buttons on the standee screen by type: 0 closes the screen, 1 opens an edit dialog
 * for the shop name and payment ID, and any other value refreshes the display. The edit dialog is
 * prefilled from the app_settings preferences. When Save is tapped, it hands both fields, the
 * preferences and the activity to DialogClickListener; Cancel only dismisses.
 */
package app.actions;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fennenia.paymentbox.ui.StandeeActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class StandeeClickListener implements View.OnClickListener {
    public final int type;
    public final StandeeActivity activity;

    public StandeeClickListener(StandeeActivity standeeActivity, int i) {
        this.type = i;
        this.activity = standeeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        StandeeActivity standeeActivity = this.activity;
        switch (i) {
            case 0:
                standeeActivity.finish();
                return;
            case 1:
                // Mode 0 is MODE_PRIVATE; the subscribe screen reads the same file by name.
                SharedPreferences sharedPreferences = standeeActivity.getSharedPreferences("app_settings", 0);
                // The defaults apply both when a key is absent and when getString returns null, so
                // the fields start with placeholder values before the first save.
                String string = sharedPreferences.getString("pref_standee_shop_name", "My Store");
                if (string == null) {
                    string = "My Store";
                }
                String string2 = sharedPreferences.getString("pref_standee_upi_id", "merchant@upi");
                if (string2 == null) {
                    string2 = "merchant@upi";
                }
                LinearLayout linearLayout = new LinearLayout(standeeActivity);
                // Orientation 1 is vertical, which stacks the two fields; the padding is in raw
                // pixels, not dp.
                linearLayout.setOrientation(1);
                linearLayout.setPadding(60, 40, 60, 20);
                EditText editText = new EditText(standeeActivity);
                editText.setHint("Store / Business Name");
                editText.setText(string);
                EditText editText2 = new EditText(standeeActivity);
                editText2.setHint("Merchant UPI ID or Payment URL");
                editText2.setText(string2);
                linearLayout.addView(editText);
                linearLayout.addView(editText2);
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(standeeActivity);
                alertDialogBuilder.setTitle("Edit Standee Display");
                alertDialogBuilder.setView(linearLayout);
                // Nothing is written until Save is tapped; DialogClickListener gets the two
                // EditTexts, the preferences and the activity.
                alertDialogBuilder.setPositiveButton("Save", new DialogClickListener(editText, editText2, sharedPreferences, standeeActivity));
                alertDialogBuilder.setNegativeButton("Cancel", null);
                alertDialogBuilder.show();
                return;
            default:
                standeeActivity.refreshDisplay();
                return;
        }
    }
}
