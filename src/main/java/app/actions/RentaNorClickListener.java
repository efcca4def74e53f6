/*
 * Handles the two clicks on the supported-apps screen, chosen by the constructor's action. Action
 * 0 builds and shows the add-app dialog, and any other value acts as the back button. The dialog's
 * two input fields are packed into an EventRelay and handed to AddAppDialogListener, which reads
 * them when Add is pressed.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.fennenia.paymentbox.ui.RentaNorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import in.fennenia.paymentbox.R;

import app.data.EventRelay;

public final class RentaNorClickListener implements View.OnClickListener {
    public final int action;
    public final RentaNorActivity activity;

    public RentaNorClickListener(RentaNorActivity rentaNorActivity, int action) {
        this.action = action;
        this.activity = rentaNorActivity;
    }

    @Override
    public final void onClick(View view) {
        RentaNorActivity rentaNorActivity = this.activity;
        switch (this.action) {
            case 0:
                {
                    // Inflated with no parent and not attached, since the dialog builder takes the
                    // root view through setView.
                    View dialogView = LayoutInflater.from(rentaNorActivity).inflate(R.layout.dialog_add_app, null, false);
                    int missingId = R.id.etDialogAppName;
                    TextInputEditText appNameInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, R.id.etDialogAppName);
                    if (appNameInput != null) {
                        missingId = R.id.etDialogPackageName;
                        TextInputEditText packageNameInput = (TextInputEditText) ViewBindings.findChildViewById(dialogView, R.id.etDialogPackageName);
                        if (packageNameInput != null) {
                            LinearLayout root = (LinearLayout) dialogView;
                            // AddAppDialogListener reads the name field from data and the package
                            // field from extra, so these arguments must land in those fields.
                            EventRelay dialogFields = new EventRelay(root, appNameInput, packageNameInput);
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(rentaNorActivity);
                            builder.setTitle("Add Custom Payment App");
                            builder.setView(root);
                            // The positive button gets the listener that validates and saves, the negative
                            // one that only dismisses.
                            builder.setPositiveButton("Add", new AddAppDialogListener(dialogFields, rentaNorActivity));
                            builder.setNegativeButton("Cancel", new DismissDialogListener());
                            builder.show();
                            return;
                        }
                    }
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    // Thrown when the layout lacks either input; the message names the first ID
                    // that was not found.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    // Goes through the dispatcher so any registered back callbacks run before the
                    // default back handling.
                    rentaNorActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
        }
    }
}
