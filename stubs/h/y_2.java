// Stand-in for AppCompat's delegate internals (short names): only the members the library pieces use.
package h;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import q0.o0_2;

public abstract class y_2 {
    public Object B;
    public View C;
    public Object D;
    public Runnable E;
    public o0_2 F;
    public ViewGroup I;
    public Window s;

    public abstract void H();
}
