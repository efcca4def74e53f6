package app.actions;

import android.view.View;

/**
 * The listener of the bottom bar's tab for the screen already shown (action 0 on the main screen):
 * neither branch touches the view or any activity.
 */
public final class CurrentTabClickListener implements View.OnClickListener {
    public final int action;

    public CurrentTabClickListener(int action) {
        this.action = action;
    }

    // The click has no effect
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    return;
                }
            default:
                {
                    return;
                }
        }
    }
}
