/*
 * Routes the subscribe screen's buttons by type. 0 and 1 switch the screen language to hi or en,
 * and 2 records the chosen payment apps and completes the subscription. 3 shows a notice that
 * restore is not available, and 4 and every other value open the terms and privacy pages in a
 * viewer. The subscribe branch gathers the checked chips in the screen's chip group and saves them
 * joined by commas. It then sets the subscribed flag and calls Gates.proceed.
 */
package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fennenia.paymentbox.ui.SubscribeActivity;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import lambdas.ChipTextFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import util.Gates;
import com.fennenia.paymentbox.databinding.ActivitySubscribeBinding;

public final class SubscribeClickListener implements View.OnClickListener {
    public final int type;
    public final SubscribeActivity activity;

    public SubscribeClickListener(SubscribeActivity subscribeActivity, int i) {
        this.type = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SubscribeActivity subscribeActivity = this.activity;
        switch (i) {
            case 0:
                subscribeActivity.setLanguage("hi");
                return;
            case 1:
                subscribeActivity.setLanguage("en");
                return;
            case 2:
                ActivitySubscribeBinding binding = subscribeActivity.binding;
                if (binding != null) {
                    // Collect every chip in the group, then keep the checked ones
                    int last = binding.chipGroup.getChildCount() - 1;
                    ArrayList arrayList = new ArrayList();
                    int next = 0;
                    // An empty group gives last = -1, so hasMore starts false and no chips are
                    // collected.
                    boolean hasMore = last >= 0;
                    while (true) {
                        if (!hasMore) {
                            break;
                        } else {
                            int k = next;
                            // The loop visits indices 0 through last inclusive. On the final index
                            // hasMore is cleared instead of advancing next, so with 3 children k
                            // takes 0, 1 and 2 and then the loop stops.
                            if (k == last) {
                                if (hasMore) {
                                    hasMore = false;
                                } else {
                                    throw new NoSuchElementException();
                                }
                            } else {
                                next = 1 + k;
                            }
                            ActivitySubscribeBinding binding2 = subscribeActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View childAt = binding2.chipGroup.getChildAt(k);
                            // Children that are not Chips are skipped.
                            Chip chip = childAt instanceof Chip ? (Chip) childAt : null;
                            if (chip != null) {
                                arrayList.add(chip);
                            }
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj : arrayList) {
                        if (((Chip) obj).isChecked()) {
                            arrayList2.add(obj);
                        }
                    }
                    // Each checked chip is turned into a string by ChipTextFunction. The results
                    // are joined with commas, no prefix or suffix, and no limit (-1), so two
                    // checked chips give their two strings separated by one comma.
                    String joined = CollectionsKt.joinToString(arrayList2, ",", "", "", -1, "...", new ChipTextFunction(4));
                    // The two keys are written with separate apply calls, and both are queued
                    // before Gates.proceed runs.
                    subscribeActivity.getSharedPreferences("app_settings", 0).edit().putString("pref_payment_apps_used", joined).apply();
                    subscribeActivity.getSharedPreferences("app_settings", 0).edit().putBoolean("pref_subscribed", true).apply();
                    Gates.proceed(subscribeActivity);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(subscribeActivity, "Restoring purchases will be available with Google Play billing.", 1).show();
                return;
            case 4:
                // Any failure to start the viewer, such as no app able to open the link, is caught
                // and the tap does nothing.
                try {
                    subscribeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://shopapp.example/terms.html")));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Any type other than 0 through 4 opens the privacy page the same way.
            default:
                try {
                    subscribeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://shopapp.example/privacy.html")));
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
