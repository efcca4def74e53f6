/*
 * Shows the supported payment apps as rows. Each row has an initial badge, a name, a status line
 * and an enable switch, plus a delete button for apps outside the built-in set. onCreateViewHolder
 * inflates item_supported_app and checks each required child view, and onBindViewHolder fills a
 * row from its SupportedAppEntity. Switch changes go to AppToggleListener and delete clicks to
 * RowItemClickListener; the adapter passes itself to both and keeps the onToggle and onDelete
 * handlers it was given.
 */
package app.actions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import in.fennenia.paymentbox.R;

import com.fennenia.paymentbox.databinding.ItemSupportedAppBinding;
import listeners.RowItemClickListener;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RentaNorAdapter extends ListAdapter {
    /**
     * One static diff callback is shared by every instance of this adapter.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(1);
    public final AppToggleHandler onToggle;
    public final AppDeleteHandler onDelete;
    /**
     * Matched against the exact package name, so any difference in case or spelling makes an app
     * deletable.
     */
    public final Set builtInPackages;

    public RentaNorAdapter(AppToggleHandler appToggleHandler, AppDeleteHandler appDeleteHandler) {
        super(DIFF_CALLBACK);
        this.onToggle = appToggleHandler;
        this.onDelete = appDeleteHandler;
        // Built-in payment apps; these cannot be deleted from the list
        this.builtInPackages = SetsKt.setOf(new String[]{"net.one97.paytm", "com.phonepe.app", "com.google.android.apps.nbu.paisa.user", "in.org.npci.upiapp", "com.amazon.mShop.android.shopping", "com.whatsapp", "com.sbi.yono", "com.hdfcbank.payzapp", "com.icicibank.imobile"});
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        SupportedAppEntity supportedAppEntity = (SupportedAppEntity) obj;
        RentaNorAdapter rentaNorAdapter = viewHolder.adapter;
        ItemSupportedAppBinding binding = viewHolder.binding;
        TextView textView = binding.tvAppName;
        SwitchMaterial switchMaterial = binding.switchEnabled;
        textView.setText(supportedAppEntity.getAppName());
        TextView textView2 = binding.tvAppInitial;
        // The badge shows the upper-cased first non-space character of the name, so " paytm" gives
        // "P"; an empty or blank name gives "?".
        Character firstChar = StringsKt.firstOrNull(StringsKt.trim((CharSequence) supportedAppEntity.getAppName()).toString());
        String initial;
        if (firstChar == null || (initial = Character.valueOf(Character.toUpperCase(firstChar.charValue())).toString()) == null) {
            initial = "?";
        }
        textView2.setText(initial);
        // Lower-casing with Locale.ROOT keeps the keyword matching below independent of the device
        // language.
        String lowerCase = supportedAppEntity.getAppName().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The first matching keyword wins, in the order written. A name containing both "google"
        // and "paytm" gets the google colour; names matching none get the default dark colour.
        textView2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(StringsKt.contains(lowerCase, "phonepe", false) ? "#5B3E96" : StringsKt.contains(lowerCase, "google", false) ? "#2E7D5B" : StringsKt.contains(lowerCase, "paytm", false) ? "#1F6FB2" : StringsKt.contains(lowerCase, "bhim", false) ? "#B04A12" : StringsKt.contains(lowerCase, "amazon", false) ? "#92610E" : StringsKt.contains(lowerCase, "whatsapp", false) ? "#177048" : "#0A1645")));
        String packageName = supportedAppEntity.getPackageName();
        boolean isEnabled = supportedAppEntity.isEnabled();
        // Despite the view's name, this line shows the status rather than the package name.
        // WhatsApp switched off gets an extra warning text.
        binding.tvPackageName.setText(isEnabled ? "Announcing" : Intrinsics.areEqual(packageName, "com.whatsapp") ? "Off · chat messages could trigger fake alerts" : "Off");
        // The old listener is removed before setChecked. Otherwise binding a recycled row would
        // fire the previous item's listener and report a toggle that the user never made.
        switchMaterial.setOnCheckedChangeListener(null);
        switchMaterial.setChecked(supportedAppEntity.isEnabled());
        switchMaterial.setOnCheckedChangeListener(new AppToggleListener(viewHolder, supportedAppEntity, rentaNorAdapter));
        // Both branches set the delete button's visibility explicitly, because a recycled row may
        // still carry the other state.
        if (!rentaNorAdapter.builtInPackages.contains(supportedAppEntity.getPackageName())) {
            ImageButton imageButton = binding.btnDeleteApp;
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setOnClickListener(new RowItemClickListener(rentaNorAdapter, 3, supportedAppEntity));
            return;
        }
        binding.btnDeleteApp.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supported_app, viewGroup, false);
        // missingId follows the view being looked up, so the exception below names the first one
        // not found.
        int missingId = R.id.btnDeleteApp;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btnDeleteApp);
        if (imageButton != null) {
            missingId = R.id.switchEnabled;
            SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.switchEnabled);
            if (switchMaterial != null) {
                missingId = R.id.tvAppInitial;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAppInitial);
                if (textView != null) {
                    missingId = R.id.tvAppName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAppName);
                    if (textView2 != null) {
                        missingId = R.id.tvPackageName;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPackageName);
                        if (textView3 != null) {
                            return new AppViewHolder(this, new ItemSupportedAppBinding((LinearLayout) inflate, imageButton, switchMaterial, textView, textView2, textView3));
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
