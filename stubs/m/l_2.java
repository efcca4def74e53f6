// Stand-in for AppCompat's menu-wrapper internals (short names): only the members the library pieces use.
package m;

import android.view.Menu;

public interface l_2 extends Menu {
}
