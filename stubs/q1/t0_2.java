// Stand-in for RecyclerView's view-bounds internals (short name): only the members the library pieces use.
package q1;

import android.view.View;

public abstract class t0_2 {
    public int a;
    public Children b;

    public abstract int a(View view);

    public abstract int b(View view);

    public abstract int c();

    public abstract int d();

    public interface Children {
        View u(int index);
    }
}
