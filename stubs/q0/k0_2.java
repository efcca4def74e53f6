// Stand-in for androidx.core's ViewCompat internals (short names): only the members the library pieces use.
package q0;

import android.view.View;
import java.util.WeakHashMap;

public final class k0_2 {
    public static WeakHashMap a;

    public static o0_2 a(View view) {
        return null;
    }
}
