/*
 * Dispatches taps on the profile screen by the action code given at construction. Some codes start
 * another activity or open a web page through the activity's openUrl. Others build a Material
 * dialog whose buttons or rows are handled by DialogClickListener or ProfileOptionsListener. The
 * dialogs read their starting values from the app_settings preferences file, and the same
 * preferences object is handed to DialogClickListener for writing back.
 */
package app.actions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.fennenia.paymentbox.ui.HistoryActivity;
import com.fennenia.paymentbox.ui.MainActivity;
import com.fennenia.paymentbox.ui.ProfileActivity;
import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.ui.StandeeActivity;

import kotlin.collections.ArraysKt;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * 0 is shop details; 1, 2 and any unlisted value open web pages; 3 is help, 4 delete data, 5
     * log out, 6 home, 7 history, 8 standee, 9 and 12 settings, 10 subscriptions, and 11
     * announcement language.
     */
    public final int action;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ProfileActivity profileActivity = activity;

                // Mode 0 is Context.MODE_PRIVATE. This same preferences object is passed to
                // DialogClickListener below, which writes the edited values back into it.
                SharedPreferences sharedPrefs = profileActivity.getSharedPreferences("app_settings", 0);

                float f = profileActivity.getResources().getDisplayMetrics().density;
                // Converts 20 dp to pixels for the dialog padding. At density 2.0 this gives 40 px
                // on the sides and 20 px on top.
                int size = (int) (20 * f);

                EditText etName = new EditText(profileActivity);
                etName.setHint("Shop name");
                // Both fields start with the saved values, or empty when nothing is stored, so
                // pressing Save without edits keeps them. Blanks are later replaced by defaults in
                // mode 1 of DialogClickListener.
                etName.setText(sharedPrefs.getString("pref_standee_shop_name", ""));

                EditText etUpi = new EditText(profileActivity);
                etUpi.setHint("UPI ID for your QR (e.g. shop@ybl)");
                etUpi.setText(sharedPrefs.getString("pref_standee_upi_id", ""));

                LinearLayout layout = new LinearLayout(profileActivity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(size, size / 2, size, 0);
                layout.addView(etName);
                layout.addView(etUpi);

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(profileActivity);
                builder.setTitle("Shop details");
                builder.setView(layout);
                // Mode 1 of DialogClickListener reads etName and etUpi from its two Object slots
                // in this order.
                builder.setPositiveButton("Save", new DialogClickListener(sharedPrefs, etName, etUpi, profileActivity, 1));
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            }
            case 1: {
                activity.openUrl("https://shopledger.example/terms.html");
                return;
            }
            case 2: {
                activity.openUrl("https://shopledger.example/refund.html");
                return;
            }
            case 3: {
                ProfileActivity profileActivity = activity;

                MaterialAlertDialogBuilder builder5 = new MaterialAlertDialogBuilder(profileActivity);
                builder5.setTitle("Help & Support");
                builder5.setItems((CharSequence[]) new String[]{"Chat on WhatsApp", "Email support@shopledger.example"},
                        new ProfileOptionsListener(profileActivity, 0));

                builder5.show();
                return;
            }
            case 4: {
                ProfileActivity profileActivity = activity;

                MaterialAlertDialogBuilder builder4 = new MaterialAlertDialogBuilder(profileActivity);
                builder4.setTitle("Delete account & data?");
                builder4.setMessage("This permanently deletes your payment history, shop details and settings from this phone. Your Google Play subscription is not cancelled automatically — cancel it from Manage subscription.");

                // Only Delete acts, through ProfileOptionsListener mode 2. Cancel has no listener
                // and just closes the dialog.
                builder4.setPositiveButton("Delete", new ProfileOptionsListener(profileActivity, 2));
                builder4.setNegativeButton("Cancel", null);

                builder4.show();
                return;
            }
            case 5: {
                ProfileActivity profileActivity = activity;

                MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(profileActivity);
                builder3.setTitle("Log out?");
                builder3.setMessage("You'll need to sign in with your mobile number again. Your payment history on this phone is kept.");

                builder3.setPositiveButton("Log out", new ProfileOptionsListener(profileActivity, 1));
                builder3.setNegativeButton("Cancel", null);

                builder3.show();
                return;
            }
            case 6: {
                ProfileActivity profileActivity = activity;
                Intent intent = new Intent(profileActivity, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                profileActivity.startActivity(intent);
                profileActivity.finish();
                return;
            }
            case 7: {
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                return;
            }
            case 8: {
                activity.startActivity(new Intent(activity, StandeeActivity.class));
                return;
            }
            case 9: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            case 10: {
                ProfileActivity profileActivity = activity;

                // The subscriptions page address carries this app's package name as a query
                // parameter.
                String upiIdStr = "https://play.google.com/store/account/subscriptions?package=" + profileActivity.getPackageName();

                profileActivity.openUrl(upiIdStr);
                return;
            }
            case 11: {
                ProfileActivity profileActivity = activity;

                // Names, codes and templates are parallel arrays, where index i of each describes
                // the same language, because DialogClickListener applies the tapped index to both
                // codes and templates.
                String[] languageNames = {"English", "हिंदी (Hindi)", "मराठी (Marathi)"};
                String[] languageCodes = {"en", "hi", "mr"};
                String[] templates = {
                        "₹{amount} received on {app}",
                        "{app} पर {amount} रुपये प्राप्त हुए।",
                        "{app} वर {amount} रुपये मिळाले."
                };

                SharedPreferences sharedPrefs6 = profileActivity.getSharedPreferences("app_settings", 0);
                String currentCode = sharedPrefs6.getString("pref_tts_language", "en");
                int idx = ArraysKt.indexOf(languageCodes, currentCode);
                // indexOf gives -1 when the stored code is not among the three, so English is
                // preselected. A stored mr, for example, gives 2.
                if (idx < 0) idx = 0;

                MaterialAlertDialogBuilder builder6 = new MaterialAlertDialogBuilder(profileActivity);
                builder6.setTitle("Announcement language");
                // In a single-choice list, each tap calls DialogClickListener mode 0 at once with
                // that row index; there is no separate confirm button.
                builder6.setSingleChoiceItems(languageNames, idx,
                        new DialogClickListener(sharedPrefs6, languageCodes, templates, profileActivity, 0));

                builder6.show();
                return;
            }
            case 12: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            default: {
                activity.openUrl("https://shopledger.example/privacy.html");
                return;
            }
        }
    }
}
