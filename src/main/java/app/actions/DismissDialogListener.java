/*
 * Click listener that only dismisses its dialog; the add-app dialog uses it for Cancel.
 */
package app.actions;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
