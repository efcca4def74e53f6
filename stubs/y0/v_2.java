// Stand-in for emoji2's internals (short names): only the members the library pieces use.
package y0;

public abstract class v_2 {
    public int c;
}
