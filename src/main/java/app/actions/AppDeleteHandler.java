package app.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.fennenia.paymentbox.ui.RentaNorActivity;

import app.coroutines.SuspendTask;

public final class AppDeleteHandler implements u6.l_2 {
    public final RentaNorActivity activity;

    public AppDeleteHandler(RentaNorActivity rentaNorActivity) {
        this.activity = rentaNorActivity;
    }

    /**
     * Launches SuspendTask for the given app in the activity's lifecycle scope and returns at
     * once. Its work finishes later or is cancelled with the activity.
     */
    @Override
    public final Object e(Object obj) {
        SupportedAppEntity supportedAppEntity = (SupportedAppEntity) obj;
        int flag = RentaNorActivity.DEFAULT_FLAG;
        v6.i.e(supportedAppEntity, "app");
        RentaNorActivity rentaNorActivity = this.activity;
        d7.s_2.i(LifecycleOwnerKt.getLifecycleScope(rentaNorActivity), null, new SuspendTask(rentaNorActivity, supportedAppEntity, null, 7), 3);
        return i6.i.a;
    }
}
