/*
 * Adapts the list's enable switch to a coroutine. Given a package name and the new switch state,
 * it launches AppStatusUpdater in the activity's lifecycle scope and returns at once, so the
 * update completes after the switch has already moved.
 */
package app.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.ui.RentaNorActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppToggleHandler implements Function2 {
    public final RentaNorActivity activity;

    public AppToggleHandler(RentaNorActivity rentaNorActivity) {
        this.activity = rentaNorActivity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String str = (String) o;
        // The Boolean is unboxed here, so a null second argument throws NullPointerException
        // before the package-name check below runs.
        boolean enabled = (Boolean) o1;
        Intrinsics.checkNotNullParameter(str, "packageName");
        RentaNorActivity rentaNorActivity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rentaNorActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppStatusUpdater(rentaNorActivity, str, enabled, null));
        return Unit.INSTANCE;
    }
}
