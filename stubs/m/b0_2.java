// Stand-in for AppCompat's menu-wrapper internals (short names): only the members the library pieces use.
package m;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

public final class b0_2 extends MenuBuilder {
    public b0_2(Context context, l_2 menu) {
        super(context);
    }
}
