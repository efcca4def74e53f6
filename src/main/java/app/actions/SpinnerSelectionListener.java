/*
 * Handles selections in two settings dropdowns, picked by type: 0 is the AI provider list and any
 * other value is the speech language list. The provider branch saves the chosen enum's name and
 * tells the activity to apply it. The language branch acts only when the choice differs from the
 * stored one. It then saves the code, sets the announcement template for that language in both the
 * text field and preferences, and reapplies the language on the shared SpeechManager. If the
 * engine had to fall back, it offers to install a voice.
 */
package app.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.databinding.ActivitySettingsBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ai.AiProvider;
import kotlin.jvm.internal.Intrinsics;
import app.notifications.SpeechManager;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final SettingsActivity activity;
    public final SharedPreferences preferences;

    public SpinnerSelectionListener(SettingsActivity settingsActivity, SharedPreferences sharedPreferences, int i) {
        this.type = i;
        this.activity = settingsActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                SettingsActivity settingsActivity = this.activity;
                // Position i indexes the activity's aiProviders array, so the spinner entries must
                // be in that same order.
                AiProvider aiProvider = settingsActivity.aiProviders[i];
                // Stored by enum name, so reading the value back depends on the constant names
                // staying the same.
                this.preferences.edit().putString("pref_ai_provider", aiProvider.name()).apply();
                settingsActivity.applyAiProvider(aiProvider);
                break;
            default:
                SettingsActivity settingsActivity2 = this.activity;
                // languageCodes must line up with the spinner entries in the same way.
                String str = settingsActivity2.languageCodes[i];
                SharedPreferences sharedPreferences = this.preferences;
                // A missing or null stored value counts as en, so selecting en when nothing is
                // stored changes nothing, including the template.
                String string = sharedPreferences.getString("pref_tts_language", "en");
                if (string == null) {
                    string = "en";
                }
                // Skipping an equal code matters because spinners report the initial selection
                // when set up. Without this check, the stored template would be replaced whenever
                // the same code is reported again.
                if (!Intrinsics.areEqual(str, string)) {
                    sharedPreferences.edit().putString("pref_tts_language", str).apply();
                    // Default announcement template for the chosen language
                    String str2 = "₹{amount} received on {app}";
                    // Picks a template by code. The hash comparison narrows the candidates and
                    // each branch still confirms with equals. Codes with no match, en included,
                    // keep the rupee default above.
                    if (!str.equals("mr")) {
                        int hashCode = str.hashCode();
                        if (hashCode != 3246) {
                            if (hashCode != 3276) {
                                if (hashCode == 3329 && str.equals("hi")) {
                                    str2 = "{app} पर {amount} रुपये प्राप्त हुए।";
                                }
                            } else if (str.equals("fr")) {
                                str2 = "Reçu {amount} euros sur {app}";
                            }
                        } else if (str.equals("es")) {
                            str2 = "Recibido {amount} pesos en {app}";
                        }
                    } else {
                        str2 = "{app} वर {amount} रुपये प्राप्त झाले";
                    }
                    ActivitySettingsBinding settingsBinding = settingsActivity2.binding;
                    if (settingsBinding != null) {
                        settingsBinding.etTemplate.setText(str2);
                        sharedPreferences.edit().putString("pref_announcement_template", str2).apply();
                        Context applicationContext = settingsActivity2.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        // isLanguageFallback is read only after applyLanguage has run for the
                        // newly saved code.
                        SpeechManager.Companion.getInstance(applicationContext).applyLanguage();
                        Context applicationContext2 = settingsActivity2.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                        SpeechManager speechManager = SpeechManager.Companion.getInstance(applicationContext2);
                        // When the engine lacks the chosen voice, a dialog explains that English
                        // is used for now. Its positive button hands the SpeechManager and
                        // activity to ConfirmDialogListener with type 1, and Later just closes the
                        // dialog.
                        if (speechManager.isLanguageFallback()) {
                            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(settingsActivity2);
                            alertDialogBuilder.setTitle("Voice not installed");
                            alertDialogBuilder.setMessage("This phone doesn't have a voice for the language you picked, so PayChime will speak English for now.\n\nTap Install voice, choose the language (for example Hindi (India)) and download it.");
                            alertDialogBuilder.setPositiveButton("Install voice", new ConfirmDialogListener(speechManager, settingsActivity2, 1));
                            alertDialogBuilder.setNegativeButton("Later", null);
                            alertDialogBuilder.show();
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
        }
    }

    private final void onSelectionReset(AdapterView adapterView) {
    }

    private final void onSelectionCleared(AdapterView adapterView) {
    }

    /**
     * Both branches call private methods with empty bodies, so clearing either selection leaves
     * the stored preferences unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        switch (this.type) {
            case 0:
                onSelectionReset(adapterView);
                return;
            default:
                onSelectionCleared(adapterView);
                return;
        }
    }
}
