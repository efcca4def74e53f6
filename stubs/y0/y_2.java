// Stand-in for emoji2's internals (short names): only the members the library pieces use.
package y0;

import android.text.Spannable;

public final class y_2 {
    public y_2(Spannable text) {
    }

    public void setSpan(Object span, int start, int end, int flags) {
    }
}
