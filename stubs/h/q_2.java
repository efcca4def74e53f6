// Stand-in for AppCompat's delegate internals (short names): only the members the library pieces use.
package h;

public final class q_2 {
    public q_2(Object owner, int kind) {
    }
}
