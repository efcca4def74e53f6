// Stand-in for emoji2's internals (short names): only the members the library pieces use.
package y0;

public interface o_2 {
    boolean f(CharSequence sequence, int start, int end, v_2 spanInfo);

    Object a();
}
