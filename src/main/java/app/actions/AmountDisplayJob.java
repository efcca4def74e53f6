/*
 * Formats a double amount as rupee text and writes it into one of two text views on MainActivity,
 * running as a Kotlin suspend lambda whose first argument is the amount. The kind field picks the
 * target: 0 fills the total-collection view, and any other value fills the largest-payment view.
 * invoke calls create to build a fresh job that carries the amount and the same kind, then runs
 * invokeSuspend on it directly. The body has no suspension point, so each call finishes
 * synchronously and returns Unit.
 */
package app.actions;

import com.fennenia.paymentbox.ui.MainActivity;

import java.util.Arrays;
import java.util.Locale;

import com.fennenia.paymentbox.databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AmountDisplayJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * Set only on the copy built by create; the instance made by the constructor keeps 0.0.
     */
    public double amount;
    /**
     * Read by create, invoke and invokeSuspend: 0 means total collection and every other value
     * means largest payment.
     */
    public final int kind;

    public AmountDisplayJob(MainActivity mainActivity, Continuation continuation, int kind) {
        // Arity 2 matches Function2: the amount plus the continuation.
        super(2, continuation);
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                AmountDisplayJob amountDisplayJob = new AmountDisplayJob(mainActivity, continuation, 0);
                // The argument must be a Number, or this cast throws ClassCastException.
                amountDisplayJob.amount = ((Number) obj).doubleValue();
                return amountDisplayJob;
            default:
                MainActivity mainActivity2 = this.activity;
                AmountDisplayJob amountDisplayJob2 = new AmountDisplayJob(mainActivity2, continuation, 1);
                amountDisplayJob2.amount = ((Number) obj).doubleValue();
                return amountDisplayJob2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Number number = (Number) obj;
        switch (i) {
            case 0:
                ((AmountDisplayJob) create(Double.valueOf(number.doubleValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((AmountDisplayJob) create(Double.valueOf(number.doubleValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                double value = this.amount;
                String str;
                // whole amounts are shown without decimals
                if (value % 1.0d == 0.0d) {
                    // The int cast drops the zero fraction, so 250.0 becomes ₹250.
                    str = "₹" + (int) value;
                } else {
                    // Fractional amounts get two decimals with a dot separator from Locale.US, so
                    // 7.5 becomes ₹7.50 and 12.3 becomes ₹12.30.
                    str = String.format(Locale.US, "₹%.2f", Arrays.copyOf(new Object[]{new Double(value)}, 1));
                }
                ActivityMainBinding binding = this.activity.binding;
                binding.tvTotalCollection.setText(str);

                return unit;
            default:
                double value2 = this.amount;
                String str2;
                // Same formatting rule as kind 0, but the text goes to the largest-payment view.
                if (value2 % 1.0d == 0.0d) {
                    str2 = "₹" + (int) value2;
                } else {
                    str2 = String.format(Locale.US, "₹%.2f", Arrays.copyOf(new Object[]{new Double(value2)}, 1));
                }
                ActivityMainBinding binding2 = this.activity.binding;
                binding2.tvLargestPayment.setText(str2);

                return unit;
        }
    }
}
