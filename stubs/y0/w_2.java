// Stand-in for emoji2's internals (short names): only the members the library pieces use.
package y0;

public final class w_2 {
    public w_2(v_2 spanInfo) {
    }
}
