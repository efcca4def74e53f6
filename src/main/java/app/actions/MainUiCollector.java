/*
 * Two coroutine bodies apply a list of transactions to the main screen, chosen by the mode given
 * to the constructor. Mode 0 picks the transaction shown on the last-announced card; any other
 * mode fills or empties the recent-transactions list. The list arrives as invoke's first argument,
 * is stored in result by create on a fresh instance, and is read back in invokeSuspend. Both
 * bodies write views through the activity's binding, so they must run on the main thread after the
 * binding is set.
 */
package app.actions;

import android.view.View;

import com.fennenia.paymentbox.database.TransactionEntity;
import com.fennenia.paymentbox.ui.MainActivity;

import com.fennenia.paymentbox.databinding.ActivityMainBinding;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MainUiCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and invokeSuspend casts it back to List, so create must run before
     * invokeSuspend.
     */
    public Object result;
    /**
     * 0 selects the last-announced card update and every other value selects the recent-list
     * update; create passes exactly 1 for all non-zero modes.
     */
    public final int mode;
    public final MainActivity activity;

    public MainUiCollector(MainActivity mainActivity, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance rather than reusing this one, and stores the incoming value in the
        // new instance's result.
        switch (this.mode) {
            case 0:
                MainUiCollector mainUiCollector = new MainUiCollector(this.activity, continuation, 0);
                mainUiCollector.result = obj;
                return mainUiCollector;
            default:
                MainUiCollector mainUiCollector2 = new MainUiCollector(this.activity, continuation, 1);
                mainUiCollector2.result = obj;
                return mainUiCollector2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentMode = this.mode;
        List list = (List) obj;
        Continuation continuation = (Continuation) obj2;
        switch (currentMode) {
            case 0:
                // invokeSuspend's return is ignored, and invoke returns Unit. This works because
                // neither body suspends.
                MainUiCollector mainUiCollector = (MainUiCollector) create(list, continuation);
                Unit unit = Unit.INSTANCE;
                mainUiCollector.invokeSuspend(unit);
                return unit;
            default:
                MainUiCollector mainUiCollector2 = (MainUiCollector) create(list, continuation);
                Unit unit2 = Unit.INSTANCE;
                mainUiCollector2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int currentMode = this.mode;
        String str = null;
        MainActivity mainActivity = this.activity;
        switch (currentMode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure; otherwise the passed value
                // is unused and the list comes from result.
                ResultKt.throwOnFailure(obj);
                List list = (List) this.result;
                Iterable iterable = (Iterable) list;
                Iterator it = iterable.iterator();
                // First transaction that is neither a debit nor flagged as fraud
                while (true) {
                    if (!it.hasNext()) {
                        // obj doubles as the loop's current item. Reaching the end sets it to
                        // null, meaning no qualifying transaction exists, and the card is hidden.
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    TransactionEntity transactionEntity = (TransactionEntity) obj;
                    if (!transactionEntity.isDebit() && !transactionEntity.isFraud()) {
                        break;
                    }
                }
                // Also stored on the activity so MainClickListener's repeat-announcement action
                // can speak it later.
                mainActivity.lastTransaction = (TransactionEntity) obj;
                TransactionEntity transactionEntity2 = mainActivity.lastTransaction;
                if (transactionEntity2 == null) {
                    ActivityMainBinding activityMainBinding = mainActivity.binding;
                    if (activityMainBinding != null) {
                        activityMainBinding.cardLastAnnounced.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                    if (activityMainBinding2 != null) {
                        activityMainBinding2.cardLastAnnounced.setVisibility(View.VISIBLE);
                        // The comparison reduces to whether amount % 1.0 is zero. Whole amounts
                        // print without decimals and others with two: 150.0 gives "₹150" and 99.5
                        // gives "₹99.50".
                        String str2 = (transactionEntity2.getAmount() % 1.0d != 0.0d ? 1 : (transactionEntity2.getAmount() % 1.0d == 0.0d ? 0 : -1)) == 0 ? "₹" + (int) transactionEntity2.getAmount() : String.format(Locale.US, "₹%.2f", Arrays.copyOf(new Object[]{new Double(transactionEntity2.getAmount())}, 1));
                        String sender = transactionEntity2.getSender();
                        if (sender != null) {
                            // With a null sender, str stays null and then becomes empty. The text
                            // is then "₹150 · AppName" instead of "₹150 from X · AppName".
                            str = " from ".concat(sender);
                        }
                        if (str == null) {
                            str = "";
                        }
                        ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                        if (activityMainBinding3 != null) {
                            activityMainBinding3.tvLastAnnounced.setText(str2 + str + " · " + transactionEntity2.getAppName());
                            ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                            if (activityMainBinding4 != null) {
                                // Formats the time only, in the device's default locale, for
                                // example "3:07 PM"; no date is shown.
                                activityMainBinding4.tvLastAnnouncedMeta.setText("Last announced · " + new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(transactionEntity2.getTimestamp())));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                List list2 = (List) this.result;
                // An empty list hides the list and shows tvEmptyState. The adapter is not updated, so
                // its previous items stay behind the hidden list.
                if (list2.isEmpty()) {
                    ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                    if (activityMainBinding5 != null) {
                        activityMainBinding5.rvRecentTransactions.setVisibility(View.GONE);
                        ActivityMainBinding activityMainBinding6 = mainActivity.binding;
                        if (activityMainBinding6 != null) {
                            activityMainBinding6.tvEmptyState.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityMainBinding activityMainBinding7 = mainActivity.binding;
                    if (activityMainBinding7 != null) {
                        activityMainBinding7.rvRecentTransactions.setVisibility(View.VISIBLE);
                        ActivityMainBinding activityMainBinding8 = mainActivity.binding;
                        if (activityMainBinding8 != null) {
                            activityMainBinding8.tvEmptyState.setVisibility(View.GONE);
                            // submitList hands the list to the ListAdapter, which computes the
                            // difference from the previous list in the background before updating
                            // rows.
                            mainActivity.transactionAdapter.submitList(list2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
