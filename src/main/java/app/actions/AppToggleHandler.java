package app.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.ui.RentaNorActivity;

public final class AppToggleHandler implements u6.p_2 {
    public final RentaNorActivity activity;

    public AppToggleHandler(RentaNorActivity rentaNorActivity) {
        this.activity = rentaNorActivity;
    }

    /**
     * Takes a package name and its new enabled state. The update runs in the activity's lifecycle
     * scope, so it is cancelled if the activity is destroyed first.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        String str = (String) o;
        boolean enabled = (Boolean) o1;
        int flag = RentaNorActivity.DEFAULT_FLAG;
        v6.i.e(str, "packageName");
        RentaNorActivity rentaNorActivity = this.activity;
        d7.s_2.i(LifecycleOwnerKt.getLifecycleScope(rentaNorActivity), null, new AppStatusUpdater(rentaNorActivity, str, enabled, null), 3);
        return i6.i.a;
    }
}
