// Stand-in for Arch core's task-executor internals (short names): only the members the library pieces use.
package o;

import android.os.Handler;
import android.os.Looper;

public abstract class b_2 {
    public Object l;
    public Handler n;

    public static Handler N(Looper looper) {
        return null;
    }
}
