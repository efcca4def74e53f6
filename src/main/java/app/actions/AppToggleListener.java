/*
 * Reacts to a switch on one supported-app row. It rewrites the row's status text, then reports the
 * app's package name and new checked state to the adapter's onToggle callback, using the holder,
 * app entity and adapter given at construction.
 */
package app.actions;

import android.widget.CompoundButton;

import com.fennenia.paymentbox.database.SupportedAppEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AppToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SupportedAppEntity app;
    public final RentaNorAdapter adapter;
    public final AppViewHolder holder;

    public AppToggleListener(AppViewHolder appViewHolder, SupportedAppEntity supportedAppEntity, RentaNorAdapter rentaNorAdapter) {
        this.holder = appViewHolder;
        this.app = supportedAppEntity;
        this.adapter = rentaNorAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        SupportedAppEntity supportedAppEntity = this.app;
        String packageName = supportedAppEntity.getPackageName();
        // The status goes into the tvPackageName view. Checked shows the announcing label.
        // Unchecked shows a longer warning for one specific package and a plain Off for every
        // other package.
        this.holder.binding.tvPackageName.setText(checked ? "Announcing" : Intrinsics.areEqual(packageName, "com.whatsapp") ? "Off · chat messages could trigger fake alerts" : "Off");
        // The label is set before the callback runs, so the row already shows the new state when
        // onToggle is invoked.
        this.adapter.onToggle.invoke(supportedAppEntity.getPackageName(), Boolean.valueOf(checked));
    }
}
