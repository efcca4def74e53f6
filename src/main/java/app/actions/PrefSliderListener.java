/*
 * Updates one of three speech settings when a settings slider moves: type 0 handles volume, 1
 * rate, and any other value pitch. Each branch first writes the new value into its label on the
 * settings screen. It then stores the raw slider float in the given SharedPreferences under its
 * own key. The activity's binding must already be set, or an uninitialized-property error is
 * thrown before anything is saved.
 */
package app.actions;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.fennenia.paymentbox.ui.SettingsActivity;
import com.fennenia.paymentbox.databinding.ActivitySettingsBinding;
import com.google.android.material.slider.Slider;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PrefSliderListener {
    public final int type;
    public final SettingsActivity activity;
    public final SharedPreferences preferences;

    public PrefSliderListener(SettingsActivity settingsActivity, SharedPreferences sharedPreferences, int i) {
        this.type = i;
        this.activity = settingsActivity;
        this.preferences = sharedPreferences;
    }

    /**
     * No branch reads the slider itself; only the float value matters.
     */
    public final void onSliderChange(Slider source, float f) {
        int i = this.type;
        SharedPreferences sharedPreferences = this.preferences;
        SettingsActivity settingsActivity = this.activity;
        Slider slider = (Slider) source;
        switch (i) {
            case 0:
                ActivitySettingsBinding settingsBinding = settingsActivity.binding;
                if (settingsBinding != null) {
                    // Volume is shown as a whole percentage, truncated rather than rounded: 0.756
                    // gives 75.6, shown as Volume: 75%, while the stored value stays 0.756.
                    settingsBinding.tvVolumeValue.setText("Volume: " + ((int) (f * ((float) 100))) + "%");
                    // apply queues the write in the background, so this call does not wait for the
                    // value to reach storage.
                    sharedPreferences.edit().putFloat("pref_tts_volume", f).apply();
                    return;
                }
                // Reached only when the activity's binding field is still null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                ActivitySettingsBinding settingsBinding2 = settingsActivity.binding;
                if (settingsBinding2 != null) {
                    TextView textView = settingsBinding2.tvSpeedValue;
                    // Locale.US fixes the decimal point, so 1.26 shows as Speed: 1.3x on any
                    // device locale.
                    String format = String.format(Locale.US, "Speed: %.1fx", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
                    textView.setText(format);
                    sharedPreferences.edit().putFloat("pref_tts_rate", f).apply();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                ActivitySettingsBinding settingsBinding3 = settingsActivity.binding;
                if (settingsBinding3 != null) {
                    TextView textView2 = settingsBinding3.tvPitchValue;
                    String format2 = String.format(Locale.US, "Pitch: %.1fx", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
                    textView2.setText(format2);
                    sharedPreferences.edit().putFloat("pref_tts_pitch", f).apply();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
