package app.actions;

import android.view.View;

import com.fennenia.paymentbox.ui.MainActivity;
import com.fennenia.paymentbox.ui.ProfileActivity;

/**
 * Any action other than 0 takes the ProfileActivity branch. Neither branch touches the view or any
 * activity.
 */
public final class NavClickListener2 implements View.OnClickListener {
    public final int action;

    public NavClickListener2(int action) {
        this.action = action;
    }

    // Only reads the activity's static field; the click has no other effect
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    int flag = MainActivity.DEFAULT_FLAG;
                    return;
                }
            default:
                {
                    int flag = ProfileActivity.DEFAULT_FLAG;
                    return;
                }
        }
    }
}
