/*
 * Handles clicks in three dialogs, choosing its behaviour from the mode field. Mode 0 saves an
 * announcement language choice, mode 1 saves the shop name and UPI ID from the profile screen, and
 * mode 2 saves the same two values from the standee screen. The two Object fields carry different
 * data per mode: arrays of language codes and templates in mode 0, and the two EditText fields
 * otherwise. onClick casts them back, so constructor arguments must match the mode. Results go
 * into SharedPreferences, after which the host activity is refreshed or, in mode 0, the speech
 * manager is updated.
 */
package app.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.fennenia.paymentbox.ui.ProfileActivity;
import com.fennenia.paymentbox.ui.StandeeActivity;

import app.notifications.SpeechManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SharedPreferences prefs;
    public final AppCompatActivity activity;
    /**
     * In mode 0 this is the String[] of language codes, and in modes 1 and 2 it is the shop name
     * EditText. secondArg is likewise the template array or the UPI EditText.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DialogClickListener(EditText etNewName, EditText etNewUpi, SharedPreferences prefs, StandeeActivity activity) {
        this.mode = 2;
        this.firstArg = etNewName;
        this.secondArg = etNewUpi;
        this.prefs = prefs;
        this.activity = activity;
    }

    /**
     * A mode other than 0 or 1 passed here falls into the default branch, where the cast to
     * StandeeActivity fails for a ProfileActivity host.
     */
    public DialogClickListener(SharedPreferences sharedPreferences, Object either, Object templates, ProfileActivity profileActivity, int mode) {
        this.mode = mode;
        this.prefs = sharedPreferences;
        this.firstArg = either;
        this.secondArg = templates;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int currentMode = mode;
        AppCompatActivity hostActivity = this.activity;
        SharedPreferences preferences = this.prefs;
        Object secondArgVar = this.secondArg;
        Object eitherVar = this.firstArg;

        switch (currentMode) {
            case 0: {
                // Mode 0: language selection
                String[] languageCodes = (String[]) eitherVar;
                String[] templates = (String[]) secondArgVar;
                ProfileActivity profileActivity = (ProfileActivity) hostActivity;

                // which is the tapped row index and indexes both arrays in parallel, so they must
                // match the shown list in length and order. For example, with codes {en, hi, mr},
                // tapping row 1 stores hi and the second template.
                String newLang = languageCodes[which];

                // All three values share one editor, and apply() updates the in-memory preferences
                // at once while writing to disk in the background.
                preferences.edit()
                        .putString("pref_tts_language", newLang)
                        .putString("pref_announcement_template", templates[which])
                        .putBoolean("pref_language_chosen", true)
                        .apply();

                Context context = profileActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                SpeechManager speechManager = SpeechManager.Companion.getInstance(context);
                speechManager.applyLanguage();
                // Plays a sample credit announcement of 500.0 right after applyLanguage, passing
                // null as the second argument.
                speechManager.announceCredit(500.0, null, "PhonePe");
                dialog.dismiss();

                profileActivity.onResume();

                // When the manager reports a fallback, a second dialog offers to install the
                // voice. Its positive button is handled by a ProfileOptionsListener built with the
                // speech manager.
                if (speechManager.isLanguageFallback()) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(profileActivity);
                    dialogBuilder.setTitle("Voice not installed");
                    dialogBuilder.setMessage("This phone doesn't have that voice yet, so ShopLedger will speak English for now.");

                    dialogBuilder.setPositiveButton("Install voice", new ProfileOptionsListener(speechManager, profileActivity));
                    dialogBuilder.setNegativeButton("Later", null);
                    dialogBuilder.show();
                }
                break;
            }

            case 1: {
                // Mode 1: save shop name and upi ID
                EditText etName = (EditText) eitherVar;
                EditText etUpi = (EditText) secondArgVar;
                ProfileActivity profileActivity = (ProfileActivity) hostActivity;

                SharedPreferences.Editor edit = preferences.edit();

                String nameStr = etName.getText().toString();
                String nameTrimmed = StringsKt.trim((CharSequence) nameStr).toString();
                // Blank or whitespace-only input is replaced by a default. For example, a name
                // made of spaces trims to empty and is stored as My Store, and the UPI ID follows
                // the same rule.
                String finalName = (nameTrimmed.length() == 0) ? "My Store" : nameTrimmed;
                edit.putString("pref_standee_shop_name", finalName);

                String upiStr = etUpi.getText().toString();
                String upiTrimmed = StringsKt.trim((CharSequence) upiStr).toString();
                String finalUpi = (upiTrimmed.length() == 0) ? "merchant@upi" : upiTrimmed;
                // Both strings share one editor, so this single apply() commits the name and UPI
                // ID together.
                edit.putString("pref_standee_upi_id", finalUpi).apply();

                profileActivity.onResume();
                break;
            }

            default: {
                // Mode 2: Standee config settings saving
                EditText etName = (EditText) eitherVar;
                EditText etUpi = (EditText) secondArgVar;
                StandeeActivity standeeActivity = (StandeeActivity) hostActivity;

                String nameStr = etName.getText().toString();
                String nameTrimmed = StringsKt.trim((CharSequence) nameStr).toString();

                String upiStr = etUpi.getText().toString();
                String upiTrimmed = StringsKt.trim((CharSequence) upiStr).toString();

                // Unlike mode 1, blanks are not defaulted: both fields must be non-empty after
                // trimming. Otherwise nothing is saved, the display is not refreshed and no toast
                // appears.
                if (nameTrimmed.length() > 0 && upiTrimmed.length() > 0) {
                    preferences.edit()
                            .putString("pref_standee_shop_name", nameTrimmed)
                            .putString("pref_standee_upi_id", upiTrimmed)
                            .apply();

                    standeeActivity.refreshDisplay();
                    Toast.makeText(standeeActivity, "Standee settings updated!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
