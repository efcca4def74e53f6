package app.data;

import android.view.View;

/**
 * The views of the counter standee screen that TodayTotalsLoader fills: today's revenue and count.
 */
public final class StandeeBinding {
    public final View root;
    public final View card;
    public final View revenueText;
    public final View countText;

    public StandeeBinding(View root, View card, View revenueText, View countText) {
        this.root = root;
        this.card = card;
        this.revenueText = revenueText;
        this.countText = countText;
    }
}
