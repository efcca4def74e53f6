package listeners;

import android.view.View;

import app.actions.RentaNorAdapter;

/**
 * Hands a row's item on when its button is clicked; `kind` picks what is done with it.
 */
public final class RowItemClickListener implements View.OnClickListener {
    public final RentaNorAdapter adapter;
    public final int kind;
    public final Object item;

    public RowItemClickListener(RentaNorAdapter adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Kind 3 is a supported-app row's delete button: the adapter's onDelete gets the app.
        if (this.kind == 3) {
            this.adapter.onDelete.invoke(this.item);
        }
    }
}
