// Stand-in for Play services' common API internals (not on Maven Central): only the members the library pieces use.
package k4;

import android.content.Context;

public final class f {
    public static f l;

    public f(Context context, int kind) {
    }
}
