package app.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fennenia.paymentbox.database.SupportedAppEntity;
import com.fennenia.paymentbox.ui.RentaNorActivity;

import app.coroutines.AppDeleteCoroutine;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppDeleteHandler implements Function1 {
    public final RentaNorActivity activity;

    public AppDeleteHandler(RentaNorActivity rentaNorActivity) {
        this.activity = rentaNorActivity;
    }

    /**
     * Launches AppDeleteCoroutine for the given app in the activity's lifecycle scope and returns at
     * once. Its work finishes later or is cancelled with the activity.
     */
    @Override
    public final Object invoke(Object obj) {
        SupportedAppEntity supportedAppEntity = (SupportedAppEntity) obj;
        Intrinsics.checkNotNullParameter(supportedAppEntity, "app");
        RentaNorActivity rentaNorActivity = this.activity;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rentaNorActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppDeleteCoroutine(rentaNorActivity, supportedAppEntity, null, 7));
        return Unit.INSTANCE;
    }
}
