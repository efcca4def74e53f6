/*
 * Inflates activity_settings.xml without a parent and resolves its buttons, text fields, sliders,
 * spinners and value labels into fields, one findChildViewById per id. Nothing is cast or checked
 * here: root is kept as a plain View, and a lookup that finds no view leaves its field null
 * instead of failing.
 */
package com.fennenia.paymentbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import in.fennenia.paymentbox.R;

/**
 * The views of activity_settings, one field per view id.
 */
public final class ActivitySettingsBinding {
    /**
     * Typed as View, so any root element of the layout fits without a cast.
     */
    public final View root;
    public final MaterialButton btnAbout;
    public final MaterialButton btnBack;
    public final MaterialButton btnBatteryOptimization;
    public final MaterialButton btnSaveApiKey;
    public final MaterialButton btnSaveTemplate;
    public final MaterialButton btnStandee;
    public final MaterialButton btnSupportedApps;
    public final MaterialButton btnTestConnection;
    public final MaterialButton btnTestVoice;
    public final MaterialButton btnTtsSettings;
    public final TextInputEditText etApiKey;
    public final TextInputEditText etTemplate;
    /**
     * Each slider has a matching Value TextView field further down; the binding itself does not
     * link them.
     */
    public final Slider sliderPitch;
    public final Slider sliderSpeed;
    public final Slider sliderVolume;
    /**
     * These are platform Spinner widgets, not Material ones, and no adapter is set on them here.
     */
    public final Spinner spinnerAiProvider;
    public final Spinner spinnerLanguage;
    public final TextView tvPitchValue;
    public final TextView tvSpeedValue;
    public final TextView tvVolumeValue;

    private ActivitySettingsBinding(View root) {
        this.root = root;
        // Each lookup searches the descendants of root at any depth, but never matches root
        // itself.
        this.btnAbout = ViewBindings.findChildViewById(root, R.id.btnAbout);
        this.btnBack = ViewBindings.findChildViewById(root, R.id.btnBack);
        this.btnBatteryOptimization = ViewBindings.findChildViewById(root, R.id.btnBatteryOptimization);
        this.btnSaveApiKey = ViewBindings.findChildViewById(root, R.id.btnSaveApiKey);
        this.btnSaveTemplate = ViewBindings.findChildViewById(root, R.id.btnSaveTemplate);
        this.btnStandee = ViewBindings.findChildViewById(root, R.id.btnStandee);
        this.btnSupportedApps = ViewBindings.findChildViewById(root, R.id.btnSupportedApps);
        this.btnTestConnection = ViewBindings.findChildViewById(root, R.id.btnTestConnection);
        this.btnTestVoice = ViewBindings.findChildViewById(root, R.id.btnTestVoice);
        this.btnTtsSettings = ViewBindings.findChildViewById(root, R.id.btnTtsSettings);
        this.etApiKey = ViewBindings.findChildViewById(root, R.id.etApiKey);
        this.etTemplate = ViewBindings.findChildViewById(root, R.id.etTemplate);
        this.sliderPitch = ViewBindings.findChildViewById(root, R.id.sliderPitch);
        this.sliderSpeed = ViewBindings.findChildViewById(root, R.id.sliderSpeed);
        this.sliderVolume = ViewBindings.findChildViewById(root, R.id.sliderVolume);
        this.spinnerAiProvider = ViewBindings.findChildViewById(root, R.id.spinnerAiProvider);
        this.spinnerLanguage = ViewBindings.findChildViewById(root, R.id.spinnerLanguage);
        this.tvPitchValue = ViewBindings.findChildViewById(root, R.id.tvPitchValue);
        this.tvSpeedValue = ViewBindings.findChildViewById(root, R.id.tvSpeedValue);
        this.tvVolumeValue = ViewBindings.findChildViewById(root, R.id.tvVolumeValue);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // The inflated root is attached to nothing until the caller sets it as the content view.
        return new ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }
}
