// Stand-in for androidx.core's ViewCompat internals (short names): only the members the library pieces use.
package q0;

import android.view.View;

public final class a0_2 {
    public static void c(View view) {
    }
}
