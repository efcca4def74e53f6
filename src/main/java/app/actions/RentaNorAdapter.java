package app.actions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import in.fennenia.paymentbox.R;

import bindings.ItemTransactionBinding;
import listeners.IndexedClickListener;

import java.util.Locale;
import java.util.Set;

import q1.k1_2;

/**
 * Adapter for the supported-apps list. Each row reports toggles through onToggle and hides its
 * per-row button for the packages in builtInPackages.
 */
public final class RentaNorAdapter extends q1.e0_2 {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(1);
    public final AppToggleHandler onToggle;
    public final AppDeleteHandler onDelete;
    public final Set builtInPackages;

    public RentaNorAdapter(AppToggleHandler appToggleHandler, AppDeleteHandler appDeleteHandler) {
        super(DIFF_CALLBACK);
        this.onToggle = appToggleHandler;
        this.onDelete = appDeleteHandler;
        // Built-in payment apps; these cannot be deleted from the list
        this.builtInPackages = u7.l_2.M(new String[]{"net.one97.paytm", "com.phonepe.app", "com.google.android.apps.nbu.paisa.user", "in.org.npci.upiapp", "com.amazon.mShop.android.shopping", "com.whatsapp", "com.sbi.yono", "com.hdfcbank.payzapp", "com.icicibank.imobile"});
    }

    @Override
    public final void d(k1_2 holder, int position) {
        SupportedAppViewHolder viewHolder = (SupportedAppViewHolder) holder;
        Object obj = d.f.get(position);
        v6.i.d(obj, "getItem(...)");
        SupportedAppEntity supportedAppEntity = (SupportedAppEntity) obj;
        RentaNorAdapter rentaNorAdapter = viewHolder.adapter;
        ItemTransactionBinding binding = viewHolder.binding;
        TextView textView = (TextView) binding.appNameText;
        SwitchMaterial switchMaterial = (SwitchMaterial) binding.appToggleSwitchView;
        textView.setText(supportedAppEntity.getAppName());
        TextView textView2 = (TextView) binding.appIconPlaceholder;
        // When no first character is available, the icon shows "?" instead of a letter.
        Character firstChar = c7.f.J(c7.f.d0(supportedAppEntity.getAppName()).toString());
        String initial;
        if (firstChar == null || (initial = Character.valueOf(Character.toUpperCase(firstChar.charValue())).toString()) == null) {
            initial = "?";
        }
        textView2.setText(initial);
        // Locale.ROOT keeps the lowercasing the same on every device locale, so the name checks
        // below match regardless of language settings.
        String lowerCase = supportedAppEntity.getAppName().toLowerCase(Locale.ROOT);
        v6.i.d(lowerCase, "toLowerCase(...)");
        // The checks run in order and the first hit picks the tint. A name matching none of them
        // gets "#0A1645".
        textView2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(c7.f.H(lowerCase, "phonepe") ? "#5B3E96" : c7.f.H(lowerCase, "google") ? "#2E7D5B" : c7.f.H(lowerCase, "paytm") ? "#1F6FB2" : c7.f.H(lowerCase, "bhim") ? "#B04A12" : c7.f.H(lowerCase, "amazon") ? "#92610E" : c7.f.H(lowerCase, "whatsapp") ? "#177048" : "#0A1645")));
        String packageName = supportedAppEntity.getPackageName();
        boolean isEnabled = supportedAppEntity.isEnabled();
        ((TextView) binding.appDescriptionText).setText(isEnabled ? "Announcing" : v6.i.a(packageName, "com.whatsapp") ? "Off · chat messages could trigger fake alerts" : "Off");
        // The listener is cleared before setChecked. Otherwise a recycled row's old listener would
        // fire with the previous item's entity when the checked state changes.
        switchMaterial.setOnCheckedChangeListener(null);
        switchMaterial.setChecked(supportedAppEntity.isEnabled());
        switchMaterial.setOnCheckedChangeListener(new AppToggleListener(viewHolder, supportedAppEntity, rentaNorAdapter));
        // Only packages outside builtInPackages get a visible button and click handler. Built-in
        // rows set it to GONE, so a recycled row never keeps the previous item's button.
        if (!rentaNorAdapter.builtInPackages.contains(supportedAppEntity.getPackageName())) {
            ImageButton imageButton = (ImageButton) binding.appToggleButton;
            imageButton.setVisibility(0);
            imageButton.setOnClickListener(new IndexedClickListener(rentaNorAdapter, 3, supportedAppEntity));
            return;
        }
        ((ImageButton) binding.appToggleButton).setVisibility(8);
    }

    @Override
    public final k1_2 e(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_supported_app, viewGroup, false);
        // missingId is moved ahead of each lookup, so the exception names the first view the
        // layout lacks.
        int missingId = R.id.btnDeleteApp;
        ImageButton imageButton = (ImageButton) i4.f.h(inflate, R.id.btnDeleteApp);
        if (imageButton != null) {
            missingId = R.id.switchEnabled;
            SwitchMaterial switchMaterial = (SwitchMaterial) i4.f.h(inflate, R.id.switchEnabled);
            if (switchMaterial != null) {
                missingId = R.id.tvAppInitial;
                TextView textView = (TextView) i4.f.h(inflate, R.id.tvAppInitial);
                if (textView != null) {
                    missingId = R.id.tvAppName;
                    TextView textView2 = (TextView) i4.f.h(inflate, R.id.tvAppName);
                    if (textView2 != null) {
                        missingId = R.id.tvPackageName;
                        TextView textView3 = (TextView) i4.f.h(inflate, R.id.tvPackageName);
                        if (textView3 != null) {
                            return new SupportedAppViewHolder(this, new ItemTransactionBinding((LinearLayout) inflate, imageButton, switchMaterial, textView, textView2, textView3, 4));
                        }
                    }
                }
            }
        }
        // Reached only when one of the five views is absent from item_supported_app.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
