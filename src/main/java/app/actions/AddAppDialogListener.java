/*
 * Validates the add-app dialog when its Add button is pressed. It reads and trims the app name
 * from the EventRelay's data field and the package name from its extra field. If either check
 * fails, it shows a toast. If both pass, it launches RentaNorCoroutine in the activity's lifecycle
 * scope and calls dismiss.
 */
package app.actions;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.fennenia.paymentbox.ui.RentaNorActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.data.EventRelay;
import app.rentanor.RentaNorCoroutine;

public final class AddAppDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds the dialog's input views: data is cast to the app-name field and extra to the
     * package-name field.
     */
    public final EventRelay dialogFields;
    public final RentaNorActivity activity;

    public AddAppDialogListener(EventRelay eventRelay, RentaNorActivity rentaNorActivity) {
        this.dialogFields = eventRelay;
        this.activity = rentaNorActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String obj;
        String obj2;
        EventRelay eventRelay = this.dialogFields;
        Editable text = ((TextInputEditText) eventRelay.data).getText();
        // A null Editable yields an empty string, which the check below rejects. Because of the
        // trim, input of only spaces also counts as empty.
        if (text == null || (obj = text.toString()) == null || (obj2 = StringsKt.trim((CharSequence) obj).toString()) == null) {
            obj2 = "";
        }
        Editable text2 = ((TextInputEditText) eventRelay.extra).getText();
        String obj3;
        String str;
        if (text2 == null || (obj3 = text2.toString()) == null || (str = StringsKt.trim((CharSequence) obj3).toString()) == null) {
            str = "";
        }
        if (obj2.length() == 0 || str.length() == 0) {
            Toast.makeText(this.activity, "App Name and Package Name are required", Toast.LENGTH_LONG).show();
        } else if (!StringsKt.contains(str, ".", false) || str.length() < 5) {
            Toast.makeText(this.activity, "Please enter a valid package name (e.g. com.example.app)", Toast.LENGTH_LONG).show();
        } else {
            // The package name is passed before the app name, the reverse of the order they were
            // read in.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RentaNorCoroutine(str, obj2, this.activity, null, 4));
            dialogInterface.dismiss();
        }
    }
}
