package app.actions;

import android.content.DialogInterface;

import com.fennenia.paymentbox.ui.RentaNorActivity;

/**
 * Closes the dialog without reading any input, so nothing is added.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flag = RentaNorActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}
