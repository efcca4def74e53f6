/*
 * Handles three buttons on the settings screen, chosen by the action code: testing an AI API key,
 * saving the spoken announcement template, and saving an API key. The key is read from the
 * screen's binding and stored in the given preferences under a name derived from the provider
 * AiServiceManager currently returns. The test and save paths therefore write the same key. After
 * saving, the test path hands off to a coroutine on the activity's lifecycle scope.
 */
package app.actions;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.databinding.ActivitySettingsBinding;
import com.google.android.material.textfield.TextInputEditText;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Locale;

import app.ai.AiProvider;
import app.ai.AiServiceManager;
import app.rentanor.AsyncTaskCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SettingsSaveListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;
    /**
     * Preferences passed in by the activity; every save in this listener writes through this
     * object.
     */
    public final SharedPreferences prefs;

    public SettingsSaveListener(SettingsActivity activity, SharedPreferences prefs, int action) {
        this.action = action;
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {

            // 🔹 TEST API KEY
            case 0: {
                AiProvider provider = AiServiceManager.getProvider(activity);

                ActivitySettingsBinding binding = activity.binding;
                // A null binding throws UninitializedPropertyAccessException through Intrinsics,
                // and the throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText etApiKey = binding.etApiKey;

                Editable editable = etApiKey.getText();
                String rawKey = editable != null ? editable.toString() : null;
                String apiKeyStr = (rawKey != null ? StringsKt.trim(rawKey).toString() : "");

                // An empty or whitespace-only key stops here with a toast, so nothing is saved and
                // no test starts.
                if (apiKeyStr.length() == 0) {

                    Toast.makeText(activity, "Please enter an API key first", Toast.LENGTH_SHORT).show();

                } else {

                    String providerName = provider.name();
                    Locale rootLocale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(rootLocale, "ROOT");

                    // Locale.ROOT keeps the lowercase conversion independent of the device
                    // language. For example, a provider constant named ABC_DEF gives the key
                    // pref_api_key_abc_def.
                    String providerKeyPrefix = providerName.toLowerCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(providerKeyPrefix, "toLowerCase(...)");

                    String key = "pref_api_key_" + providerKeyPrefix;

                    // The key is saved before the test, so the entered value stays stored whatever
                    // the test result is.
                    prefs.edit().putString(key, apiKeyStr).apply();

                    ActivitySettingsBinding testBinding = activity.binding;
                    if (testBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // The button is disabled and relabelled while the test runs; nothing in this
                    // listener re-enables it.
                    testBinding.btnTestConnection.setEnabled(false);
                    testBinding.btnTestConnection.setText("Testing...");

                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled if
                    // the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (Function2) new AsyncTaskCoroutine(activity, null, 2));
                }
                return;
            }

            // 🔹 SAVE TEMPLATE
            case 1: {

                ActivitySettingsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextInputEditText etTemplate = binding.etTemplate;

                Editable editable = etTemplate.getText();
                String rawTemplate = editable != null ? editable.toString() : null;
                String templateStr = (rawTemplate != null ? StringsKt.trim(rawTemplate).toString() : "");

                // Validation runs in order: emptiness first, then both placeholders. For example,
                // {amount} received passes the first check but fails the second because {app} is
                // missing.
                if (templateStr.length() == 0) {

                    Toast.makeText(activity, "Template cannot be empty", Toast.LENGTH_SHORT).show();

                } else if (!templateStr.contains("{amount}") ||
                        !templateStr.contains("{app}")) {

                    Toast.makeText(activity, "Template must contain {amount} and {app} tags", Toast.LENGTH_LONG).show();

                } else {

                    prefs.edit().putString("pref_announcement_template", templateStr).apply();

                    Toast.makeText(activity, "Template saved successfully", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // 🔹 SAVE API KEY
            default: {

                AiProvider provider2 = AiServiceManager.getProvider(activity);

                ActivitySettingsBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextInputEditText etApiKey2 = binding2.etApiKey;

                Editable editable2 = etApiKey2.getText();
                String rawKey2 = editable2 != null ? editable2.toString() : null;
                // Unlike the test path, there is no emptiness check, so an empty field stores an
                // empty string under the key.
                String apiKeyStr2 = (rawKey2 != null ? StringsKt.trim(rawKey2).toString() : "");

                String providerName2 = provider2.name();
                Locale rootLocale2 = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(rootLocale2, "ROOT");

                String providerKeyPrefix2 = providerName2.toLowerCase(rootLocale2);
                Intrinsics.checkNotNullExpressionValue(providerKeyPrefix2, "toLowerCase(...)");

                String key2 = "pref_api_key_" + providerKeyPrefix2;

                prefs.edit().putString(key2, apiKeyStr2).apply();

                // For this one provider, the key is also copied to a second, separate preference
                // entry.
                if (provider2 == AiProvider.NVIDIA_NIM) {
                    prefs.edit().putString("pref_nvidia_api_key", apiKeyStr2).apply();
                }

                // The toast uses the provider's displayName, not the constant name used to build
                // the key.
                Toast.makeText(activity, provider2.displayName + " key saved!", Toast.LENGTH_SHORT).show();

                return;
            }
        }
    }
}
