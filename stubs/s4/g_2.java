// Stand-in for Play services' tasks internals (not on Maven Central): only the members the library pieces use.
package s4;

public final class g_2 {
    public g_2(r2.b_2 executor, a1.a_2 continuation, j task, int kind) {
    }
}
