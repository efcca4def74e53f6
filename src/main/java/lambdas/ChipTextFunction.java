package lambdas;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;

/**
 * Gives a payment-app chip's text; SubscribeClickListener joins the checked chips' texts with it
 * (kind 4, the only kind the app uses).
 */
public final class ChipTextFunction implements Function1<Chip, CharSequence> {
    public final int kind;

    public ChipTextFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(Chip chip) {
        return chip.getText().toString();
    }
}
