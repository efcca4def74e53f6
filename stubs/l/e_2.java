// Stand-in for AppCompat's action-mode internals (short names): only the members the library pieces use.
package l;

import android.view.ActionMode;

public abstract class e_2 extends ActionMode {
}
